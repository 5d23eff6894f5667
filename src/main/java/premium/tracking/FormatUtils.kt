/*
 * Turns booleans and string lists into text and measures durations, yielding zero when either
 * timestamp is zero.
 */
package premium.tracking

internal open class FormatUtils {
    fun booleanToString(z: Boolean) = if (z) "true" else "false"

    fun listToCsv(list: List<String>) = list.joinToString { it }

    fun calculateDuration(end: Long, start: Long) =
        if (start == 0L || end == 0L) 0L else end - start
}
