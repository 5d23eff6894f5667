/*
 * Holds one process-wide OkHttp client with 30-second connect, read and write timeouts, and builds
 * the conversion service from it on first use. The init block creates the client when the object
 * loads, so the service cannot be requested before the client is set. The base URL comes from
 * PhUtils, responses are read as plain strings, and calls are adapted to LiveData.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.API.Translation.ConversionAPI

import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local.ProxyUtil
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object ConversionRetrofitClient {

    /**
     * Built lazily, so the base URL is read on the first getInstance call rather than when the
     * object loads; Kotlin's default lazy is synchronized, so concurrent first calls share one
     * instance.
     */
    private val service: ConversionAPIService by lazy {
        createService()
    }

    private val okHttpClient: OkHttpClient
    init {
        val builder: OkHttpClient.Builder =  ProxyUtil.getOkHttpClientBuilder(true)
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        okHttpClient = builder.build()
    }

    private fun createService(): ConversionAPIService {
        val builder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl( PhUtils.getBaseAPiUrl() + "/" )
        Objects.requireNonNull(okHttpClient, "client == null")
        builder.callFactory(okHttpClient)
        builder.addConverterFactory(ScalarsConverterFactory.create())
        builder.addCallAdapterFactory(LiveDataCallAdapterFactory())

        return builder.build().create(ConversionAPIService::class.java)
    }

    fun getInstance(): ConversionAPIService {
        return service
    }
}
