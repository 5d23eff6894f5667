package app.ui.callbacks

import android.view.View
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SettingsActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.R
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder

/**
 * kind 0 shows the rate dialog; any other kind shows the usage-limit dialog.
 */
class SettingsRateClickListener(private val activity: SettingsActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val c = this.activity
                PhUtils.showRateDialog(c.supportFragmentManager)
            }
            else -> {
                val c = this.activity
                // Users with an active purchase get no dialog at all.
                if (!PhUtils.hasActivePurchase()) {
                    val builder = MaterialAlertDialogBuilder(c, R.style.AlertDialogTheme)
                    builder.setView(2131558495)
                    val limitDialog = builder.show()
                    val btnClose = limitDialog.findViewById<ImageView>(2131362301)
                    val btnAction = limitDialog.findViewById<TextView>(2131361973)
                    val counter = limitDialog.findViewById<TextView>(2131362887)
                    // Remaining uses out of five
                    counter!!.text = "${5 - DataHolder.COUNTER_IMAGE_TEXT}/5"
                    btnClose!!.setOnClickListener { limitDialog.dismiss() }
                    btnAction!!.setOnClickListener {
                        PhUtils.showPremiumOffering(c, "settings_limit_scan")
                        limitDialog.dismiss()
                    }
                }
            }
        }
    }
}
