/*
 * Holds compile-time string constants in one object so other code can share the same key strings
 * by name; being const, each value is inlined where it is used.
 */
package com.obvitix.calendar.menstrual.calculator.fertility.period.Helper

object StringsClass {
    const val USER_SHARED_PREFERENCE = "user_shared_pref"
    const val LANG_CODE = "lang_code"
    const val IS_FIRST_TIME = "is_first"
    const val IS_FROM_TOOLS = "is_from_tools"
    const val TOOL_NUM = "tool_num"
    const val IS_REVIEWED = "is_reviewed"
    const val SCANS_COUNT = "scans_count"
    const val IS_DARK_MOOD = "isDarkMood"
    const val HISTORY_ID = "history_id"
    const val TEXT = "text"
}
