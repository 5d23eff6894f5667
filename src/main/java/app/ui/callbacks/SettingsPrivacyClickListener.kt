/*
 * Kind 0 shows the privacy policy. Any other kind opens the PhUtils settings screen. Both actions
 * run for the same SettingsActivity.
 */
package app.ui.callbacks

import android.view.View
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SettingsActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils

class SettingsPrivacyClickListener(private val activity: SettingsActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                PhUtils.showPrivacyPolicy(activity)
            }
            else -> {
                PhUtils.openPhSettings(activity)
            }
        }
    }
}
