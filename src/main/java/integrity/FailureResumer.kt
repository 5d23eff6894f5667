package integrity

import app.proxy.InitStateHolder
import app.proxy.IntegrityStep
import app.proxy.TokenProviderState
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Progresses the initialization state when the provider is not ready (initialization failed).
 *
 * Sets the error state and resumes the continuation with a [TokenProviderState.Failure].
 */
class FailureResumer(
  private val continuation: CancellableContinuation<TokenProviderState>,
) : OnFailureListener {
  override fun onFailure(exception: Exception) {
    // ERROR is set before resuming, so the caller woken by the Failure result already sees the
    // error step.
    InitStateHolder.setState(IntegrityStep.ERROR)
    continuation.resume(TokenProviderState.Failure(exception))
  }
}
