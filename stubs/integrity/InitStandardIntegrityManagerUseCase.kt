// Stand-in for the proxy library's integrity pieces that integrity/ calls but the tree lacks (not served).
package integrity

import androidx.datastore.preferences.core.MutablePreferences
import app.integrity.StandardIntegrityTokenProvider
import app.proxy.TokenProviderState
import com.google.android.play.core.integrity.StandardIntegrityManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Each collection prepares the manager anew: Initializing, then Ready or Failure. */
class InitStandardIntegrityManagerUseCase(val integrityManager: StandardIntegrityManager) {
    val initStateFlow: Flow<TokenProviderState> = flow { InitStateFlowCollector(this@InitStandardIntegrityManagerUseCase).collect(this) }
}

class ReadyStateListener(private val continuation: CancellableContinuation<TokenProviderState>) {
    fun invoke(provider: StandardIntegrityTokenProvider) = continuation.resume(TokenProviderState.Ready(provider))
}

/** Accepts the first final state. */
class ProviderStateFilter {
    operator fun invoke(state: TokenProviderState) = state !is TokenProviderState.Initializing
}

class ClearTokenBlock {
    operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(RequestApiTokenUseCase.CIPHERTEXT_KEY)
        preferences.remove(RequestApiTokenUseCase.IV_KEY)
    }
}
