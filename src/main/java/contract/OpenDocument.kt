package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * A [ResultContract] to allow opening a single already existing document,
 * specified via a MIME type filter.
 *
 * The input is a string array of MIME types and the output is a [Uri] of the document.
 */
class OpenDocument : ResultContract<Array<String>, Uri?>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT)
            .putExtra(Intent.EXTRA_MIME_TYPES, input).setType("*/*")
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>,
    ): SynchronousResult<Uri?>? = null

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // Returns null on cancel or when no intent comes back.
        return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
    }
}
