// Stand-in for PremiumHelper's permission helpers (not served): no result handler to notify.
package permissions

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

interface PermissionResultHandler

class PermissionRequester(activity: AppCompatActivity, requestCode: Int) {
    val activityRef = WeakReference(activity)

    fun onPermissionsGranted() {}

    class PermissionListenerFragment : Fragment() {
        var callback: PermissionCallback? = null
        val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}
    }
}

class PermissionCallback(activity: AppCompatActivity, requester: PermissionRequester, permissions: List<String>)
