package integrity

import app.integrity.StandardIntegrityTokenProvider
import app.integrity.StandardIntegrityTokenRequest
import app.integrity.VerdictOptOut
import app.logging.ErrorLogger
import app.proxy.InitStateHolder
import app.proxy.IntegrityStep
import app.proxy.TokenProviderState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

/** Provider responsible for issuing integrity tokens used during API token requests. */
class IntegrityTokenProvider(
  private val initStandardIntegrityManagerUseCase: InitStandardIntegrityManagerUseCase,
  val errorLogger: ErrorLogger,
) {
  /**
   * Waits for the integrity manager initialization to complete, then requests a fresh integrity
   * token string.
   *
   * @return [Result] with the token, or a failure for initialization or token issuance errors.
   */
  suspend fun requestIntegrityToken(): Result<String> {
    // Suspends until ProviderStateFilter accepts a state; first() throws if the flow completes
    // before that.
    val result =
      initStandardIntegrityManagerUseCase.initStateFlow
        .first { providerState -> ProviderStateFilter()(providerState) }

    // Only Ready gives a manager; any other accepted state ends this call with a failure and no
    // retry.
    val integrityTokenProvider: StandardIntegrityTokenProvider =
      when (result) {
        is TokenProviderState.Ready -> result.manager
        is TokenProviderState.Failure -> return Result.failure(result.exception)
        else -> return Result.failure(Exception("Failed to initialize integrity token provider"))
      }

    val tokenFactory =
      StandardIntegrityTokenRequest
        .builder()
        .setVerdictOptOut(VerdictOptOut.DEFAULT)

    val request = tokenFactory.build()
    val integrityTokenResponse = integrityTokenProvider.request(request)

    // Set after the request is issued; the listeners later replace it with the created or error
    // step.
    InitStateHolder.setState(IntegrityStep.ISSUE_INTEGRITY_TOKEN)

    // Bridges the task callbacks into a Result; both listeners resume with a value, never with an
    // exception.
    return suspendCancellableCoroutine<Result<String>> { continuation ->
      integrityTokenResponse
        .addOnSuccessListener(IntegrityTokenResponseHandler(continuation)::invoke)
        .addOnFailureListener(IntegrityTokenFailureListener(this, continuation))
    }
  }
}
