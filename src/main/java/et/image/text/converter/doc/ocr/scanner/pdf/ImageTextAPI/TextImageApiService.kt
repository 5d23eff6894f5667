/*
 * Retrofit definition of a single multipart POST that sends an image with a domain header and
 * returns the parsed text response.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface TextImageApiService {

    @Multipart
    @POST("api/csnitt-temp")
    suspend fun uploadImage(
        @Part image: MultipartBody.Part,
        @Header("domain") domainHeader: String
    ): Response<ImageTextResponseModel>

    /**
     * The repository passes DOMAIN_HEADER_VALUE as the domain header on every upload.
     */
    companion object {
        const val DOMAIN_HEADER_KEY = "domain"
        const val DOMAIN_HEADER_VALUE = "csnitt"
    }
}
