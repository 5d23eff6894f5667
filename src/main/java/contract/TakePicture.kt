package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * A [ResultContract] to take a picture saving it into a given [Uri].
 * The result is true if the image was taken and false otherwise.
 */
class TakePicture : ResultContract<Uri, Boolean>() {
    override fun createIntent(context: Context, input: Uri): Intent {
        // The camera writes the image to the input Uri, so the caller must supply a writable one.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Uri,
    ): SynchronousResult<Boolean>? = null

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Only the result code is checked. The image is at the given Uri, so the returned intent
        // is not read.
        return resultCode == Activity.RESULT_OK
    }
}
