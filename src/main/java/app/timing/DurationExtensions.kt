/*
 * Lets coroutine timing calls and Flow operators take java.time.Duration by converting every
 * duration to milliseconds through one clamp, then calling the Long-based kotlinx.coroutines
 * versions.
 */
package app.timing

import java.time.Duration
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.onTimeout

/**
 * Zero or negative gives 0, and anything up to 1 ms gives 1, so tiny positive waits are not
 * dropped. Durations from 9223372036854775 s plus 807000000 ns upward give Long.MAX_VALUE instead
 * of calling toMillis. Otherwise toMillis truncates, so 1.9 ms gives 1.
 */
private fun Duration.coerceToMillis(): Long {
    return if (this <= Duration.ZERO) {
        0
    } else if (this <= ChronoUnit.MILLIS.duration) {
        1
    } else if ((seconds < 9223372036854775 || seconds == 9223372036854775 && nano < 807000000)) {
        toMillis()
    } else {
        Long.MAX_VALUE
    }
}

@FlowPreview
public fun <T> Flow<T>.debounce(timeout: Duration): Flow<T> = debounce(timeout.coerceToMillis())

public suspend fun delay(duration: Duration): Unit = kotlinx.coroutines.delay(duration.coerceToMillis())

public fun <R> SelectBuilder<R>.onTimeout(duration: Duration, block: suspend () -> R): Unit = onTimeout(duration.coerceToMillis(), block)

@FlowPreview
public fun <T> Flow<T>.sample(period: Duration): Flow<T> = sample(period.coerceToMillis())

public suspend fun <T> withTimeout(duration: Duration, block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.withTimeout(duration.coerceToMillis(), block)

public suspend fun <T> withTimeoutOrNull(duration: Duration, block: suspend CoroutineScope.() -> T): T? = kotlinx.coroutines.withTimeoutOrNull(duration.coerceToMillis(), block)
