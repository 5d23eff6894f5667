/*
 * Runs integrity manager preparation as a two-step emission. It marks the shared step as
 * initializing and emits Initializing, then suspends until a listener on the prepare task resumes
 * the continuation. Finally it emits whatever state that listener produced.
 */
package integrity

import app.integrity.IntegrityTokenRequest
import app.proxy.InitStateHolder
import app.proxy.IntegrityStep
import app.proxy.TokenProviderState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

/** Collectable initialization process: emits Initializing, prepares manager, emits final state. */
class InitStateFlowCollector(
  private val useCase: InitStandardIntegrityManagerUseCase,
) {
  suspend fun collect(flowCollector: FlowCollector<TokenProviderState>) {
    InitStateHolder.setState(IntegrityStep.INITIALIZING)
    // Emit initializing state immediately before running heavy work

    flowCollector.emit(TokenProviderState.Initializing())

    val result =
      suspendCancellableCoroutine<TokenProviderState> { cont ->
        val request = IntegrityTokenRequest()

        // A task completes only once, so only one listener runs: ReadyStateListener on success, or
        // FailureResumer on failure, which sets ERROR and resumes with Failure.
        useCase.integrityManager
          .prepare(request)
          .addOnSuccessListener(ReadyStateListener(cont)::invoke)
          .addOnFailureListener(FailureResumer(cont))
      }

    flowCollector.emit(result)
  }
}
