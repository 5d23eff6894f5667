/*
 * Wires the proxy SDK's dependencies from the Application and exposes the assembled
 * ProxySdkInterceptor through Context2. Only the Play Integrity StandardIntegrityManager, the
 * token source built on it and proxyHandler are created eagerly; every other collaborator is a
 * lazy property built on first access. Because of that, declaration order does not matter, and
 * requestApiToken can refer to integrityTokenProvider and apiClient, which are declared below it.
 * Reading proxySdk builds the request-token use case, the API client, the token interceptor and
 * the serialization service on demand. All of them rely on the one integrity manager.
 */
package app.proxy

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.crypto.TokenCipher
import app.logging.ErrorLogger
import app.proxy.sdk.CacheService
import app.proxy.sdk.ProxyApiService
import app.proxy.sdk.ProxySdkInterceptor
import app.proxy.serialization.SerializationService
import app.proxy.token.ApiClient
import app.proxy.token.DefaultRequestTokenRepository
import app.proxy.token.IntegrityTokenSource
import integrity.InitStandardIntegrityManagerUseCase
import integrity.IntegrityTokenProvider
import integrity.RequestApiTokenUseCase
import app.proxy.token.TokenInterceptor
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal class ServiceLocator(applicationContext: Application) : Context2 {

    private val integrityManager: StandardIntegrityManager =
        IntegrityManagerFactory.createStandard(applicationContext)

    /**
     * tokenInterceptor and requestTokenRepository are both built on this same instance.
     */
    private val apiSource = IntegrityTokenSource(integrityManager)

    private val cacheService by lazy {
        CacheService()
    }

    private val serializationService by lazy {
        SerializationService()
    }

    /**
     * This is a Preferences DataStore file named library_data, reached as an extension on the
     * Application and passed to the token use case.
     */
    private val Application.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "library_data"
    )

    private val requestTokenRepository by lazy {
        DefaultRequestTokenRepository(apiSource)
    }

    private val requestApiToken by lazy {
        RequestApiTokenUseCase(
            integrityTokenProvider,
            apiClient.apiService,
            applicationContext.dataStore,
            TokenCipher(),
            integrityTokenProvider.errorLogger
        )
    }

    /**
     * This is null when the Application does not implement ProxyHandler, and ApiClient then
     * receives null.
     */
    private val proxyHandler: ProxyHandler? = applicationContext as? ProxyHandler

    private val apiClient by lazy {
        ApiClient(proxyHandler)
    }

    private val tokenInterceptor by lazy {
        TokenInterceptor(apiSource)
    }

    private val userAgent by lazy {
        // Falls back to an empty string when the http.agent system property is unset.
        System.getProperty("http.agent").orEmpty()
    }

    override val proxySdk: ProxySdkInterceptor by lazy {
        ProxySdkInterceptor(
            applicationContext.packageName,
            userAgent,
            requestApiToken,
            apiClient,
            tokenInterceptor,
            serializationService
        )
    }

    private val proxyApiService by lazy {
        createProxyApiService(proxySdk)
    }

    private val integrityTokenProvider by lazy {
        IntegrityTokenProvider(InitStandardIntegrityManagerUseCase(integrityManager), ErrorLogger())
    }

    private fun createProxyApiService(proxySdkInterceptor: ProxySdkInterceptor): ProxyApiService {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        OkHttpClient.Builder()
            .addInterceptor(proxySdkInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
        Gson()
        return ProxyApiService()
    }
}
