/*
 * Builds, once, the Retrofit service the translation calls use: Gson bodies, PhUtils's base
 * address, and a ProxyUtil client with 30-second connect, read and write timeouts.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.API.Translation

import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local.ProxyUtil
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * The lazy delegate delays the whole build until apiService is first read; every later read
     * returns that same instance.
     */
    val apiService: ApiService by lazy {
        // The "/" is added because Retrofit rejects a base URL whose path does not end in one.
        Retrofit.Builder()
            .baseUrl(PhUtils.getBaseAPiUrl() + "/")
            .client(
                ProxyUtil.getOkHttpClientBuilder(false)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
