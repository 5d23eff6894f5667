/*
 * Deserializer whose deserialize delegates to parseObject, so implementers supply only parseObject
 * and the result is always a JsonTemplate.
 */
package parsing

import model.JsonTemplate

import org.json.JSONObject

interface JsonDeserializer2<D, T : JsonTemplate<*>> : Deserializer<D, T> {

    override fun deserialize(context: JsonParseContext, data: JSONObject): Any {
        return parseObject(context, data)
    }

    fun parseObject(context: JsonParseContext, data: JSONObject): JsonTemplate<*>
}
