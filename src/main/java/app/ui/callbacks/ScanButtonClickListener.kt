/*
 * Sets the shared DataHolder flags for a folder-originated scan: IS_FROM_FOLDERS is set and
 * folderId is converted into LIST_FOLDER_UID. It then starts CameraActivity with the tool extras
 * set to false and 0, unless the gate described on the class shows the upgrade dialog. The flags
 * are written before the gate, so they stay set even when the dialog appears instead. The
 * analytics click is logged on every tap, whether the camera opens or not.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import app.settings.logs.DispatchClickListener
import app.ui.listeners.DialogDismissClickListener
import app.utils.DateFormatUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersHistoryActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.ToolAnalyticsLogger

/**
 * Opens the camera for folderId. Without an active purchase, DataHolder.COUNTER_IMAGE_TEXT must be above
 * zero, otherwise the upgrade dialog appears instead.
 */
class ScanButtonClickListener(val folderId: Long, val activity: FoldersHistoryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        DataHolder.IS_FROM_FOLDERS = true
        DataHolder.LIST_FOLDER_UID = DateFormatUtils.toIdList(folderId)
        val intent = Intent(activity, CameraActivity::class.java)
        intent.putExtra("is_from_tools", false)
        intent.putExtra("tool_num", 0)
        intent.putExtra("selected_tool", 0)
        // The purchase check comes first, so paying users never read COUNTER_IMAGE_TEXT.
        if (PhUtils.hasActivePurchase()) {
            activity.startActivity(intent)
        } else {
            if (DataHolder.COUNTER_IMAGE_TEXT > 0) {
                activity.startActivity(intent)
            } else {
                val builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
                builder.setView(R.layout.dialog_pro_account)
                val customDialog = builder.show()
                val consIcon = customDialog.findViewById<ImageView>(R.id.icCross)
                val btnUpgrade = customDialog.findViewById<TextView>(R.id.btnUpgrade)
                val tvPageCount = customDialog.findViewById<TextView>(R.id.tvPageCount)
                // The dialog shows 5 minus the remaining counter, so a counter of 0 displays
                // "5/5".
                val p_Cut = 5 - DataHolder.COUNTER_IMAGE_TEXT
                tvPageCount!!.text = "$p_Cut/5"
                // The close icon uses DialogDismissClickListener with code 1, and the upgrade
                // button uses DispatchClickListener with code 3. The non-null assertions require
                // all three views in dialog_pro_account.
                consIcon!!.setOnClickListener(
                    DialogDismissClickListener(customDialog, 1)
                )
                btnUpgrade!!.setOnClickListener(DispatchClickListener(3, activity, customDialog))
            }
        }
        // This runs after either branch, including when only the dialog was shown.
        ToolAnalyticsLogger.logToolClick("Start_Scan", "User start scan")
    }
}
