/*
 * Converts Transition values to and from JSON, choosing the variant from the required type field.
 * Slide and overlap have their own parsers on the component, and any other type goes through a
 * TransitionTemplate.
 */
package app.ui

import json.JsonExceptions
import org.json.JSONObject
import parsing.Deserializer
import parsing.JsonParseContext
import parsing.Serializer
import parsing.getRequiredString

class TransitionConverter(private val component: ViewComponent) : Deserializer<Transition>, Serializer<Transition> {
  override fun deserialize(context: JsonParseContext, data: JSONObject): Transition {
    // For example, type "overlap" yields a Transition.Overlap whose value overlapTransitionParser
    // builds from this whole object.
    return when (val type = data.getRequiredString(context, "type")) {
      "slide" -> Transition.Slide(
        component.slideTransitionParser.value.deserialize(context, data)
      )
      "overlap" -> Transition.Overlap(
        component.overlapTransitionParser.value.deserialize(context, data)
      )
      else -> {
        // Unknown types are looked up among the registered templates
        val template = context.templates.get(type, data) as? TransitionTemplate
          ?: throw JsonExceptions.invalidValue(data, "type", type)
        // If no template matches, or the match is not a TransitionTemplate, invalidValue is thrown
        // naming the bad type; otherwise the resolver builds the Transition.
        component.transitionTemplateResolver.value.resolve(context, template, data)
      }
    }
  }
  override fun serialize(context: JsonParseContext, value: Transition): JSONObject {
    // Only Slide and Overlap are handled, so a template-resolved transition is written back out in
    // one of those two concrete forms.
    return when (value) {
      is Transition.Slide ->
        component.slideTransitionParser.value.serialize(context, value.value)
      is Transition.Overlap ->
        component.overlapTransitionParser.value.serialize(context, value.value)
    }
  }
}
