/*
 * Filter that accepts a value only if the whole string matches the pattern; "a1" fails "[a-z]"
 * because partial matches don't count.
 */
package filter

import kotlin.text.Regex as RegexPattern

class PatternFilter(pattern: String) : Filter {
    val matcher: RegexPattern = RegexPattern(pattern)

    override fun matches(value: String): Boolean {
        return matcher.matches(value)
    }
}
