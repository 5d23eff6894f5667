package contract

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

/** A [ResultContract] that launches the given intent and returns its result code and data. */
class StartActivityForResult : ResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        // The given intent is launched unchanged.
        return input
    }

    /**
     * Code and data pass through as they arrive, so callers must check the code themselves.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        ActivityResult(resultCode, intent)
}
