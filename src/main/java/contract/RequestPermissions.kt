/*
 * Asks for several runtime permissions and reports, per permission name, whether each was granted.
 * getSynchronousResult answers without launching when nothing is requested or everything is
 * already held; otherwise the caller launches createIntent and passes the returned code and intent
 * to parseResult, which pairs the names with their grant codes.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

/**
 * A [ResultContract] to request a list of permissions.
 */
class RequestPermissions : ResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>,
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request resolves at once to an empty map, so nothing is launched.
        if (input.isEmpty()) {
            return SynchronousResult<Map<String, Boolean>>(emptyMap<String, Boolean>())
        }
        val allGranted = input.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
        // A single missing permission makes this return null, so the request is launched and every
        // status comes from parseResult.
        if (allGranted) {
            val statuses: Map<String, Boolean> = input
                .associateWith { true }
            return SynchronousResult<Map<String, Boolean>>(statuses)
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap<String, Boolean>()
        }
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) {
            return emptyMap<String, Boolean>()
        }
        val granted = grantResults.map { grantResult ->
            grantResult == PackageManager.PERMISSION_GRANTED
        }
        // zip stops at the shorter list, so unmatched names or codes are dropped; for example,
        // three names and two codes give a two-entry map.
        val statuses: Map<String, Boolean> = permissions.filterNotNull().zip(granted).toMap()
        return statuses
    }
}
