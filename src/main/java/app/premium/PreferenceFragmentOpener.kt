/*
 * Handles a preference click by passing the activity's supportFragmentManager, the string
 * "preferences" and 10 to PremiumHelper.l. If the context is not an AppCompatActivity, nothing
 * happens, and the click is always reported as handled.
 */
package app.premium

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import com.zipoapps.premiumhelper.PremiumHelper

class PreferenceFragmentOpener(
    val context: Context,
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        (context as? AppCompatActivity)?.supportFragmentManager?.let {
            PremiumHelper.l(
                PremiumHelper.a(),
                it,
                "preferences",
                10,
            )
        }
        return true
    }

}
