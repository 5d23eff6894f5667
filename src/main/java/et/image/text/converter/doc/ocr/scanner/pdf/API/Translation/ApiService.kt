/*
 * Declares one Retrofit POST call that sends a map of string fields as the request body and
 * returns the raw response body.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.API.Translation

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("cstrnslt-temp")
    fun translateText(@Body request: Map<String, @JvmSuppressWildcards String>): Call<ResponseBody>
}
