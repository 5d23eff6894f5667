/*
 * Filter that ignores the value and returns the condition evaluated with the stored resolver, so
 * every value gets the same answer.
 */
package filter

import expressions.Expression
import expressions.ExpressionResolver

class ConditionalFilter(val condition: Expression<Boolean>, val resolver: ExpressionResolver) : Filter {
    override fun matches(value: String): Boolean = condition.evaluate(resolver)
}
