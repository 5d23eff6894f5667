package et.image.text.converter.doc.ocr.scanner.pdf.Helpers

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks and requests runtime permissions for the screens that need them.
 */
object PermissionUtils {
    const val REQUEST_CODE = 100

    /** Set from the last permission answer: true when every permission asked for was granted. */
    var allGranted = false

    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun requestPermissions(activity: Activity, vararg permissions: String) {
        ActivityCompat.requestPermissions(activity, arrayOf(*permissions), REQUEST_CODE)
    }

    fun handlePermissionResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE) {
            allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        }
    }
}
