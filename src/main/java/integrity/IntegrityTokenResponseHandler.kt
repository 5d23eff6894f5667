/*
 * Resumes a token-request coroutine with a successful Result holding the response token, after
 * marking the shared step as token created; it is registered as a success listener through invoke.
 */
package integrity

import app.integrity.IntegrityTokenResponse
import app.proxy.InitStateHolder
import app.proxy.IntegrityStep
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Handles successful integrity token retrieval: updates state, extracts token. */
class IntegrityTokenResponseHandler(
  private val continuation: CancellableContinuation<Result<String>>,
) : (IntegrityTokenResponse) -> Unit {
  override fun invoke(response: IntegrityTokenResponse) {
    InitStateHolder.setState(IntegrityStep.INTEGRITY_TOKEN_CREATED)
    continuation.resume(Result.success(response.token))
  }
}
