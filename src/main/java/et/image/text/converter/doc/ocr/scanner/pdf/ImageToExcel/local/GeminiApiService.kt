package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface GeminiApiService {
    /**
     * The endpoint is a path relative to the base URL, e.g. "v1beta/models/m:generateContent".
     */
    @POST
    suspend fun generateContent(@Url endpoint: String, @Body request: GeminiRequest): Response<GeminiResponse>
}
