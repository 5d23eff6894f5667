// Stand-in for the proxy library's client side (not served): the interceptor gets the API token and sends it with each request.
package app.proxy.sdk

import app.proxy.serialization.SerializationService
import app.proxy.token.ApiClient
import app.proxy.token.TokenInterceptor
import integrity.RequestApiTokenUseCase
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class ProxySdkInterceptor(
    packageName: String,
    userAgent: String,
    private val requestApiToken: RequestApiTokenUseCase,
    apiClient: ApiClient,
    tokenInterceptor: TokenInterceptor,
    serializationService: SerializationService,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = runBlocking { requestApiToken.requestApiToken() }.getOrElse { throw IOException(it.message, it) }
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}

class CacheService

class ProxyApiService
