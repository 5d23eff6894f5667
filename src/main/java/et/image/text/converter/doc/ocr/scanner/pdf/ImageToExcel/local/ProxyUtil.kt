/*
 * Builds OkHttp client builders that route requests through the proxy SDK interceptor of a shared
 * Context2 instance. initialize must run first, because it sets the lateinit proxyService that
 * getOkHttpClientBuilder reads.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import android.app.Application

import app.proxy.Context2
import app.proxy.ServiceLocator
import app.proxy.sdk.ProxySdkInterceptor

import okhttp3.OkHttpClient

object ProxyUtil {
    private lateinit var proxyService: Context2

    @JvmStatic
    fun getOkHttpClientBuilder(loggingEnabled: Boolean): OkHttpClient.Builder {
        // Obtain the current ProxySdk
        val proxySdk: ProxySdkInterceptor = proxyService.proxySdk
        val httpClientBuilder = OkHttpClient.Builder().apply {
            // Pass the ProxySdk into the builder
            addInterceptor(proxySdk)
        }
        return httpClientBuilder
    }

    // Initialize ProxyService with the application context
    @JvmStatic
    fun initialize(applicationContext: Application) {
        // An existing Context2.instance is reused, so repeated calls keep the same ServiceLocator.
        if (Context2.instance == null) {
            Context2.instance = ServiceLocator(applicationContext)
        }
        proxyService = Context2.instance!!
    }
}
