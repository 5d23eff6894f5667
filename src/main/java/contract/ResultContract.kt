package contract

import android.content.Context
import android.content.Intent

/**
 * Contract for handling result of [Activity][android.app.Activity] result APIs.
 *
 * @param I type of the input required to launch.
 * @param O type of the result.
 */
abstract class ResultContract<I, O> {
    /** Create an intent for the given context and input. */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert result obtained from
     * {@code Activity#onActivityResult(int, int, android.content.Intent)} to an
     * output value.
     * @param resultCode returned result code from the activity
     * @param intent returned data as an [Intent]
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * An optional method to provide a synchronous result for this contract. Callers which want to
     * optionally skip launching for a result can use this method to inspect the arguments and
     * determine if there is valid result without launching.
     *
     * @param context A [Context] object
     * @param input The `input` you would pass to [createIntent]
     * @return a [SynchronousResult] wrapper object if the result can be determined
     * synchronously or null if there is no synchronous result
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        // The default gives no synchronous result, so every launch goes through an activity unless
        // a subclass overrides this. A non-null SynchronousResult, even one wrapping null, means
        // launching is skipped and its value is used as the output.
        return null
    }

    /**
     * Wrapper class around a specific value returned directly from an invocation of
     * [getSynchronousResult]. Use of this class is important in order to handle cases where
     * a {@code null} value might be the desired result.
     * @param <T> The type of the value returned by the contract
     */
    class SynchronousResult<T>(val value: T)
}
