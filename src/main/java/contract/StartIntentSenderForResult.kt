/*
 * Wraps an IntentSenderRequest in an intent under the androidx action and extra names so a
 * launcher can start it, and passes the returned code and data back unchanged as an
 * ActivityResult.
 */
package contract

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * A [ResultContract] to start activity with specific [IntentSenderRequest]
 */
class StartIntentSenderForResult : ResultContract<IntentSenderRequest, ActivityResult>() {
    override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?) =
        ActivityResult(resultCode, intent)
}
