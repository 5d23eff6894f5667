/*
 * Persists whether the basic plan is active as a boolean in the default shared preferences, under
 * the key basicPlan.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class BillingModel(private val context:Context) {
    private val sharedPreferences:SharedPreferences= PreferenceManager.getDefaultSharedPreferences(context)
    private val editor=sharedPreferences.edit()
    fun setBasicPlan(basicPlan:Boolean)
    {
        editor.putBoolean("basicPlan",basicPlan)
        editor.apply()
    }
    fun isBasicPlan():Boolean
    {
        // Returns false when the flag was never saved.
        return sharedPreferences.getBoolean("basicPlan",false)
    }
}
