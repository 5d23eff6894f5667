/*
 * Creates, on first use, the single GeminiApiService that GeminiRepository takes by default.
 * Reading geminiApiService triggers retrofit, which in turn triggers okHttpClient and gson. Each
 * is built once and then reused for the rest of the process. The base URL is taken from app
 * configuration at that first access, falling back to a built-in host, and is never re-read
 * afterwards.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zipoapps.premiumhelper.PremiumHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object GeminiRetrofitClient {

    /**
     * In seconds, and applied separately to connect, read and write, so each phase may take up to
     * 60 seconds.
     */
    private const val REQUEST_TIMEOUT = 60L

    /**
     * Configuration key of the API host, given without the trailing "/".
     */
    private const val CONFIG_GEMINI_BASE_URL = "gemini_base_url"
    private const val GEMINI_BASE_URL_DEFAULT = "https://generativelanguage.googleapis.com"


    /**
     * Initialisation order follows use, so touching geminiApiService builds retrofit, okHttpClient
     * and gson in turn.
     */
    private val gson: Gson by lazy { provideGson() }
    private val okHttpClient: OkHttpClient by lazy { provideOkHttpClient() }
    private val retrofit: Retrofit by lazy { provideRetrofit() }
    val geminiApiService: GeminiApiService by lazy { provideGeminiApiService() }

    private fun provideOkHttpClient(): OkHttpClient {
        // Starts from the builder ProxyUtil returns for flag true and only adds the three timeouts
        // on top.
        return ProxyUtil.getOkHttpClientBuilder(true).apply {
            connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
        }.build()

    }

    /**
     * The adapter is registered for the Part base type, so the Part values in each request are
     * written by PartTypeAdapter.
     */
    private fun provideGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(Part::class.java, PartTypeAdapter())
            .create()
    }


    private fun provideRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(
                PremiumHelper.getInstance().configuration
                    .getString(CONFIG_GEMINI_BASE_URL, GEMINI_BASE_URL_DEFAULT) + "/"
            )
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private fun provideGeminiApiService(): GeminiApiService {
        return retrofit.create(GeminiApiService::class.java)
    }
}
