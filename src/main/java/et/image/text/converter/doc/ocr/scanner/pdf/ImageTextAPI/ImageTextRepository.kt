/*
 * Uploads an image file as multipart form data to the text-extraction endpoint and wraps the
 * outcome in a Result. A successful HTTP response yields the returned text. A non-success status
 * yields a failure carrying the status code. Network exceptions become failures with user-readable
 * messages.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI

import android.util.Log

import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ImageTextRepository {

    suspend fun uploadImage(imageFile: File): Result<String> {
        println("FunctionCalled::2:")
        return try {
            // The file goes under form field image with its own file name and an image/jpeg
            // content type.
            val fileRequestBody = imageFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val imagePart =
                MultipartBody.Part.createFormData("image", imageFile.name, fileRequestBody)

            val response = ImageTextRetrofitInstance.api.uploadImage(
                imagePart,
                TextImageApiService.DOMAIN_HEADER_VALUE
            )
            // raw() is the underlying OkHttp response, read only for its code and message on the
            // error path.
            val body = response.raw()

            if (response.isSuccessful) {
                // A successful response with no body still counts as success, with an empty string
                // as the text.
                Result.success(response.body()?.text ?: "")
            } else {
                val errorBody = response.errorBody()?.string().orEmpty()
                Log.e(
                    TAG,
                    "ImageText API failed: ${body.code} ${body.message} $errorBody"
                )
                Result.failure(Exception("Error: ${body.code}"))
            }
        } catch (e: SocketTimeoutException) {
            println("FunctionCalled::3:${e.message}")
            Result.failure(Exception("Network timeout. Please try again later."))
        } catch (e: IOException) {
            println("FunctionCalled::4:${e.message}")
            Result.failure(Exception("Network error. Please check your connection."))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("FunctionCalled::5:${e.message}")
            Result.failure(e)
        }
    }

    companion object {
        private const val TAG = "ImageTextRepository"
    }
}
