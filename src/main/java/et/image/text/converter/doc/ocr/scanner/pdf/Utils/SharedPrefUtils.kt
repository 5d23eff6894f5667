/*
 * Reads and writes typed values in one private preferences file named by
 * StringsClass.USER_SHARED_PREFERENCE. Each setter puts one value on a single editor created at
 * construction and applies it at once. The new value is visible to the getters right away, while
 * the disk write finishes in the background.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Utils

import android.content.Context
import android.content.SharedPreferences

class SharedPrefUtils(applicationContext: Context) {
    private val userSharedPref: SharedPreferences
    /**
     * This editor is public and shared by every setter, so any change put on it from outside is
     * also written by the next setter's apply.
     */
    val userSharedPrefEditor: SharedPreferences.Editor

    init {
        userSharedPref = applicationContext.getSharedPreferences(StringsClass.USER_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        userSharedPrefEditor = userSharedPref.edit()
    }

    fun getInt(sharedName: String, defaultValue: Int): Int {
        return userSharedPref.getInt(sharedName, defaultValue)
    }

    fun getBoolean(sharedName: String, defaultValue: Boolean): Boolean {
        return userSharedPref.getBoolean(sharedName, defaultValue)
    }

    fun getString(sharedName: String, defaultValue: String): String? {
        return userSharedPref.getString(sharedName, defaultValue)
    }

    fun setInt(sharedName: String, value: Int) {
        userSharedPrefEditor.putInt(sharedName, value)
        userSharedPrefEditor.apply()
    }

    fun setBoolean(sharedName: String, value: Boolean) {
        userSharedPrefEditor.putBoolean(sharedName, value)
        userSharedPrefEditor.apply()
    }

    fun setString(sharedName: String, value: String) {
        userSharedPrefEditor.putString(sharedName, value)
        userSharedPrefEditor.apply()
    }

    fun setStringSet(sharedName: String, set: Set<String>) {
        userSharedPrefEditor.putStringSet(sharedName, set)
        userSharedPrefEditor.apply()
    }
}
