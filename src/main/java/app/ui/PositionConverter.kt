/*
 * Converts Position values to and from JSON, choosing the variant from the required type field. It
 * delegates each variant to one of the component's lazily held parsers, all of which read the same
 * JSON object.
 */
package app.ui

import json.JsonExceptions
import org.json.JSONObject
import parsing.Deserializer
import parsing.JsonParseContext
import parsing.Serializer
import parsing.getRequiredString

class PositionConverter(private val component: ViewComponent) :
  Deserializer<Position>, Serializer<Position> {
  override fun deserialize(context: JsonParseContext, data: JSONObject): Position {
    // For example, type "fixed" yields a Position.Fixed whose value fixedPositionParser builds
    // from this whole object.
    return when (val type = data.getRequiredString(context, "type")) {
      "fixed" -> Position.Fixed(
        component.fixedPositionParser.value.deserialize(context, data)
      )
      "relative" -> Position.Relative(
        component.relativePositionParser.value.deserialize(context, data)
      )
      else -> {
        // Unknown types are looked up among the registered templates
        val template = context.templates.get(type, data) as? PositionTemplate
          ?: throw JsonExceptions.invalidValue(data, "type", type)
        // If no template matches, or the match is not a PositionTemplate, invalidValue is thrown
        // naming the bad type; otherwise the resolver builds the Position from the template and
        // the data.
        component.positionTemplateResolver.value.resolve(context, template, data)
      }
    }
  }
  override fun serialize(context: JsonParseContext, value: Position): JSONObject {
    // Only the Fixed and Relative branches exist, so anything a template resolved to is written
    // back out through one of those two parsers.
    return when (value) {
      is Position.Fixed ->
        component.fixedPositionParser.value.serialize(context, value.value)
      is Position.Relative ->
        component.relativePositionParser.value.serialize(context, value.value)
    }
  }
}
