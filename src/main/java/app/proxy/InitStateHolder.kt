/*
 * Holds the process-wide initialization state in a StateFlow that starts as UNINITIALIZED.
 * setState replaces that state, and collectors of state observe each distinct new value.
 */
package app.proxy

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal object InitStateHolder {

    private val stateFlow = MutableStateFlow(InitState.UNINITIALIZED)
    val state: StateFlow<InitState> = stateFlow.asStateFlow()

    fun setState(newState: InitState) {
        stateFlow.update { newState }
    }
}
