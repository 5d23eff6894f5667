/*
 * Resumes a token-request coroutine with a failed Result when the integrity token task fails.
 * Before resuming, it records the error step and logs the exception message through the provider's
 * error logger.
 */
package integrity

import app.proxy.InitStateHolder
import app.proxy.IntegrityEvent
import app.proxy.IntegrityStep
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Handles failure of integrity token retrieval: updates state, logs error, resumes with a failure. */
class IntegrityTokenFailureListener(
  private val tokenProvider: IntegrityTokenProvider,
  private val continuation: CancellableContinuation<Result<String>>,
) : OnFailureListener {
  override fun onFailure(exception: Exception) {
    InitStateHolder.setState(IntegrityStep.ISSUE_INTEGRITY_TOKEN_ERROR)
    tokenProvider.errorLogger.log(IntegrityEvent.IntegrityTokenFailed(exception.message))
    // Resuming with a failure value rather than throwing lets the caller branch on the Result.
    continuation.resume(Result.failure(exception))
  }
}
