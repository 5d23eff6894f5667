/*
 * Kind 0 shows the rate dialog through the activity's fragment manager. Any other kind shows a
 * usage-limit dialog, but only to users without an active purchase. Users who have one get no
 * response to the click. In the limit dialog, close only dismisses, while the action button first
 * opens the premium offering with a placement tag and then dismisses.
 */
package app.ui.callbacks

import android.view.View
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SettingsActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.R
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder

class SettingsRateClickListener(private val activity: SettingsActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                PhUtils.showRateDialog(activity.supportFragmentManager)
            }
            else -> {
                if (!PhUtils.hasActivePurchase()) {
                    val builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
                    builder.setView(R.layout.limit_dialog)
                    val limitDialog = builder.show()
                    val btnClose = limitDialog.findViewById<ImageView>(R.id.limitClose)
                    val btnAction = limitDialog.findViewById<TextView>(R.id.limitAction)
                    // The counter text below is 5 minus DataHolder.COUNTER_IMAGE_TEXT, with no
                    // clamping. A count of 2 shows "3/5", while 7 would show "-2/5".
                    val counter = limitDialog.findViewById<TextView>(R.id.limitCounter)
                    // Remaining uses out of five
                    counter!!.text = "${5 - DataHolder.COUNTER_IMAGE_TEXT}/5"
                    btnClose!!.setOnClickListener { limitDialog.dismiss() }
                    btnAction!!.setOnClickListener {
                        // The offering is opened before the dialog is dismissed.
                        PhUtils.showPremiumOffering(activity, "settings_limit_scan")
                        limitDialog.dismiss()
                    }
                }
            }
        }
    }
}
