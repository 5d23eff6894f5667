/*
 * Holds the preference keys and extra names used across the app, plus a dp-to-pixel extension.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Utils

import android.content.res.Resources

object StringsClass {
    /**
     * These three are var, so unlike the const keys below they can be reassigned at runtime.
     */
    var COUNTER_IMAGE_TEXT = "counter_image_text"
    var COUNTER_IMAGE_EXCEL = "counter_image_excel"
    var COUNTER_OTHER_TOOLS = "counter_other_tools"
    const val IS_FIRST_TIME = "is_first"
    const val LANG_CODE = "lang_code"
    const val TOOL_NUM = "tool_num"
    const val IS_FROM_TOOLS = "is_from_tools"
    const val SCANS_COUNT = "scans_count"
    const val TEXT = "text"
    const val HISTORY_ID = "history_id"
    const val IS_DARK_MOOD = "isDarkMood"
    const val USER_SHARED_PREFERENCE = "user_shared_pref"
    const val SELECTED_TOOL = "selected_tool"

    // Converts a dp value to pixels using the system display density
    val Int.dp: Int
        get() {
            val r = Resources.getSystem()
            // The result is truncated toward zero; for example, 10.dp at density 2.75 gives 27.
            return (this * r.displayMetrics.density).toInt()
        }
}
