package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import android.app.Application

import proxy.ProxyService
import app.proxy.ServiceLocator

import network.HttpClient

import sdk.ProxySdk

object ProxyUtil {
    private lateinit var proxyService: ProxyService

    /**
     * initialize must run first, or reading the lateinit proxyService throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    fun getOkHttpClientBuilder(loggingEnabled: Boolean): HttpClient.Builder {
        // Obtain the current ProxySdk
        val proxySdk: ProxySdk = proxyService.getProxySdk()
        val httpClientBuilder = HttpClient.Builder().apply {
            // Pass the ProxySdk into the builder
            setProxySdk(proxySdk)
        }
        return httpClientBuilder
    }

    // Initialize ProxyService with the application context
    @JvmStatic
    fun initialize(applicationContext: Application) {
        // An existing shared instance is kept, so only the first call's context builds the
        // ServiceLocator.
        if (ProxyService.instance == null) {
            ProxyService.instance = ServiceLocator(applicationContext)
        }
        proxyService = ProxyService.instance!!
    }
}
