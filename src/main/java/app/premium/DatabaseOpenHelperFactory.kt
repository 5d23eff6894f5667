/*
 * Builds FrameworkOpenHelper instances from a configuration, and also acts as a preference click
 * listener that hands the context to PremiumHelper when that context is an Activity.
 */
package app.premium

import android.app.Activity
import android.content.Context
import androidx.preference.Preference
import com.zipoapps.premiumhelper.PremiumHelper
import sqlite.OpenHelper
import sqliteframework.FrameworkOpenHelper

class DatabaseOpenHelperFactory(
    val context: Context,
) : Preference.OnPreferenceClickListener, OpenHelper.Factory {

    override fun create(configuration: OpenHelper.Configuration): OpenHelper {
        val callback = configuration.callback

        val name = configuration.name
        // A null or empty name throws IllegalArgumentException; otherwise the context, name and
        // callback are passed on with two true flags.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        } else {
            return FrameworkOpenHelper(
                context,
                name,
                callback,
                true,
                true
            )
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        (context as? Activity)?.let { PremiumHelper.a().k(it) }
        return true
    }

}
