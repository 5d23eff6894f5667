/*
 * Sends a from/to/text request asynchronously through the shared Retrofit service and reports the
 * outcome to the caller's callback as a Result. On a successful HTTP reply, the body is parsed as
 * JSON and the string at data.text becomes the success value. A non-2xx status, a null body, a
 * JSON error or a network failure becomes a failure.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.API.Translation

import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TranslateRepository {


    fun translateText(from: String, to: String, text: String, onResult: (Result<String>) -> Unit) {
        // Create request body as a Map for JSON
        val requestBody = mapOf(
            "from" to from,
            "to" to to,
            "text" to text
        )

        // Call the API
        RetrofitClient.apiService.translateText(requestBody).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val rawResponse = response.raw()
                // isSuccessful is true only for status codes 200 through 299.
                if (rawResponse.isSuccessful) {
                    // string() reads the whole body into memory and closes it, so the body can be
                    // read only once.
                    val body = response.body()?.string() // Assuming ResponseBody.string() returns the JSON
                    if (body != null) {
                        try {
                            // Parse the JSON response
                            val jsonObject = JSONObject(body)
                            // For example, {"data":{"text":"hola"}} yields "hola"; a missing data
                            // or text key throws JSONException, which is reported as a failure.
                            val translatedText = jsonObject.getJSONObject("data").getString("text")
                            onResult(Result.success(translatedText))
                        } catch (e: JSONException) {
                            onResult(Result.failure(e))
                        }
                    } else {
                        onResult(Result.failure(Exception("Response body is null")))
                    }
                } else {
                    // For example, a 500 reply yields a failure whose message is "Error 500".
                    onResult(Result.failure(Exception("Error ${rawResponse.code}")))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                onResult(Result.failure(t))
            }
        })
    }
}
