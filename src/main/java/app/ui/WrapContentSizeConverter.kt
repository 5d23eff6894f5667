/*
 * Reads and writes the wrap_content size form. It holds an optional constrained expression plus
 * optional max_size and min_size, and both sizes go through the component's sizeParser.
 */
package app.ui

import expressions.Converters
import expressions.ExpressionReader
import expressions.TypeHelpers
import expressions.Validators
import fields.JsonFields
import org.json.JSONObject
import parsing.Deserializer
import parsing.JsonParseContext
import parsing.Serializer

class WrapContentSizeConverter(private val component: ViewComponent) : Deserializer<WrapContentSize>, Serializer<WrapContentSize>
{
  override fun deserialize(context: JsonParseContext, data: JSONObject): WrapContentSize
  {
    // constrained is read as an expression converted with ANY_TO_BOOLEAN and checked with
    // ALWAYS_VALID, so any value convertible to boolean is accepted. max_size and min_size are
    // both optional.
    return WrapContentSize(
      constrained = ExpressionReader.readOptional(context, data, "constrained", TypeHelpers.BOOLEAN, Converters.ANY_TO_BOOLEAN, Validators.ALWAYS_VALID, null),
      maxSize = JsonFields.readOptional(context, data, "max_size", component.sizeParser),
      minSize = JsonFields.readOptional(context, data, "min_size", component.sizeParser)
    )
  }
  override fun serialize(context: JsonParseContext, value: WrapContentSize): JSONObject
  {
    return JSONObject().apply
    {
      // Optional sizes are written through writeOptional, while constrained goes through the
      // expression writer.
      ExpressionReader.write(context, this, "constrained", value.constrained)
      JsonFields.writeOptional(context, this, "max_size", value.maxSize, component.sizeParser)
      JsonFields.writeOptional(context, this, "min_size", value.minSize, component.sizeParser)
      // The type key is written even though deserialize never reads it, so the output object names
      // its own form.
      JsonFields.write(context, this, "type", "wrap_content")
    }
  }
}
