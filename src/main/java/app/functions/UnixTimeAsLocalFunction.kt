/*
 * Expression function that turns an integer Unix timestamp in seconds into a date-time value in
 * the device's default time zone.
 */
package app.functions

import expression.functions.ArgumentType
import expression.functions.Environment
import expression.functions.EvalContext
import expression.functions.ExpressionFunction
import expression.functions.ValueType
import expression.values.DateTimeValue
import java.util.TimeZone

object UnixTimeAsLocalFunction : ExpressionFunction()
{
	const val NAME = "parseUnixTimeAsLocal"

	private val argumentTypes = listOf(ArgumentType(ValueType.INTEGER, false))

	override fun getName() = NAME

	override fun getArgumentTypes() = argumentTypes
	override fun getReturnType() = ValueType.DATETIME
	override fun isDeterministic() = true

	override fun evaluate(env: Environment, ctx: EvalContext, args: List<Any>): Any
	{
		// The single INTEGER argument is read as a Long.
		val unixTime = args.first() as Long

		// Seconds become milliseconds, so 1 becomes 1000 ms; the time zone is read at each
		// evaluation.
		return DateTimeValue(unixTime * 1000, TimeZone.getDefault())
	}
}
