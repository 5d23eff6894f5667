package app.ui.callbacks

import android.view.View
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SettingsActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.R
import android.widget.ImageView
import android.widget.TextView
import app.ui.dialog.ThemedDialogBuilder
import app.ui.listeners.DialogUpgradeClickListener
import app.ui.listeners.DialogActionListener
import app.utils.AppGlobals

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
                    val builder = ThemedDialogBuilder(c, R.style.AlertDialogTheme)
                    builder.setLayout(2131558495)
                    val limitDialog = builder.show()
                    val btnClose = limitDialog.findViewById<ImageView>(2131362301)
                    val btnAction = limitDialog.findViewById<TextView>(2131361973)
                    val counter = limitDialog.findViewById<TextView>(2131362887)
                    // Remaining uses out of five
                    counter!!.text = "${5 - AppGlobals.usedCount}/5"
                    btnClose!!.setOnClickListener(DialogUpgradeClickListener(limitDialog, 3))
                    btnAction!!.setOnClickListener(DialogActionListener(4, c, limitDialog))
                }
            }
        }
    }
}
