/*
 * Describes the multipart upload endpoint. Each call carries a domain header that defaults to a
 * fixed value, and the reply comes back as LiveData through the call adapter registered on the
 * Retrofit client.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.API.Translation.ConversionAPI

import androidx.lifecycle.LiveData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ConversionAPIService {
    @Multipart
    @POST("api/cstto-temp")  // Define the endpoint here
    fun uploadFile(
        @Part file: MultipartBody.Part,
        @Part("to") to: RequestBody,
        @Header(DOMAIN_HEADER_KEY) domainHeader: String = DOMAIN_HEADER_VALUE
    ): LiveData<String>

    companion object {
        const val DOMAIN_HEADER_KEY = "domain"  // Header key for domain
        const val DOMAIN_HEADER_VALUE = "cstto" // Value for domain header
    }
}
