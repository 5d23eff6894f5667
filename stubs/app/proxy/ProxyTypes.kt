// Stand-in for the proxy library's service types (not served): the service that holds the client interceptor, the app hook, the init steps and events.
package app.proxy

import app.integrity.StandardIntegrityTokenProvider
import app.proxy.sdk.ProxySdkInterceptor

interface Context2 {
    val proxySdk: ProxySdkInterceptor

    companion object {
        var instance: Context2? = null
    }
}

interface ProxyHandler

enum class IntegrityStep {
    UNINITIALIZED, INITIALIZING, ERROR, ISSUE_INTEGRITY_TOKEN, ISSUE_INTEGRITY_TOKEN_ERROR, INTEGRITY_TOKEN_CREATED,
    ISSUE_API_TOKEN, ISSUE_API_TOKEN_ERROR, API_TOKEN_CREATED
}

typealias InitState = IntegrityStep

sealed class TokenProviderState {
    class Initializing : TokenProviderState()
    class Ready(val manager: StandardIntegrityTokenProvider) : TokenProviderState()
    class Failure(val exception: Exception) : TokenProviderState()
}

sealed class IntegrityEvent {
    data class IntegrityTokenFailed(val message: String?) : IntegrityEvent()
    data class ProxyKeyFailed(val message: String?) : IntegrityEvent()
    data class ApiErrorCode(val code: Int) : IntegrityEvent()
    data class ApiErrorMessage(val message: String) : IntegrityEvent()
}
