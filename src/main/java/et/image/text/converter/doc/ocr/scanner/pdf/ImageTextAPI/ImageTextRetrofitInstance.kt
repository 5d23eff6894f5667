/*
 * Holds one shared OkHttp client and a lazily created Retrofit service for the image-text API.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI

import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local.ProxyUtil
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ImageTextRetrofitInstance {

    /**
     * The client is built from ProxyUtil's builder with the flag false, plus 30-second connect,
     * read and write timeouts. Exceeding these reaches the repository as SocketTimeoutException.
     */
    private val okHttpClient: OkHttpClient =
        ProxyUtil.getOkHttpClientBuilder(false)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

    private fun createApi(): TextImageApiService {
        return Retrofit.Builder()
            .baseUrl(PhUtils.getBaseAPiUrl() + "/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TextImageApiService::class.java)
    }

    /**
     * The service is lazy, so PhUtils' base URL is read on first use. Retrofit requires a base URL
     * that ends in a slash, hence the appended slash.
     */
    val api: TextImageApiService by lazy {
        createApi()
    }
}
