/*
 * Handles two main-screen buttons chosen by mode. Mode 0 opens the premium offering from the
 * toolbar. Any other mode opens the camera scanner, but only once camera permission has been
 * granted.
 */
package app.ui.listeners

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import activitycompat.ActivityPermissions
import contentcompat.ContextPermissions
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils

class MainScreenClickListener(
    private val activity: MainActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> { //toolbar premium button
                PhUtils.showPremiumOffering(activity, "main_screen_toolbar")
            }
            else -> { //open camera, asking for the permission first if needed
                // Without the permission, a toast explains why and the system prompt is requested
                // with code 100. The camera is not started from this tap.
                if (ContextPermissions.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity, "Camera permission is required to scan documents", Toast.LENGTH_SHORT).show()
                    ActivityPermissions.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 100)
                } else {
                    val intent = Intent(activity, CameraActivity::class.java)
                    // For a launch from the main screen, is_from_tools is false and both tool
                    // extras are 0.
                    intent.putExtra("is_from_tools", false)
                    intent.putExtra("tool_num", 0)
                    intent.putExtra("selected_tool", 0)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
