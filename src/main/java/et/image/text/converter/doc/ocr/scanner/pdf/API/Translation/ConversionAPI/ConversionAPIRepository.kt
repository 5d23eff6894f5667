/*
 * Wraps a file and a target value as multipart parts and passes them to the shared conversion
 * service, returning the service's LiveData reply unchanged.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.API.Translation.ConversionAPI

import androidx.lifecycle.LiveData
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ConversionAPIRepository {
    fun uploadFile(file: File, to: String): LiveData<String> {
        // Create a request body of type multipart/form-data
        val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The part is named "file" and uses the file's own name as its filename; OkHttp reads the
        // file from disk only when the request body is written.
        val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestFile)

        // Convert the 'to' parameter to RequestBody
        val toRequestBody: RequestBody = to.toRequestBody("text/plain".toMediaTypeOrNull())

        // The domain header is not passed here, so the interface's default value is sent.
        return ConversionRetrofitClient.getInstance().uploadFile(multipartBody, toRequestBody)
    }
}
