/*
 * A name with an index; toJson serializes it through the namedRefParser held by
 * ParsingEnvironment.
 */
package app.ui

import json.JsonConvertible
import org.json.JSONObject
import parsing.ParsingEnvironment

class NamedRef(
  val name: String,
  val index: Int
): JsonConvertible {
  var cache: Int? = null
  override fun toJson(): JSONObject
  {
    return ParsingEnvironment.component.namedRefParser.value.serialize(ParsingEnvironment.context, this)
  }
}
