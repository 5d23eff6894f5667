/*
 * Converts Part values to and from JSON for Gson. A text part becomes an object with a "text"
 * string, and an inline-data part becomes an object whose "inline_data" element goes through the
 * Gson context. Reading chooses the subtype by which key is present.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class PartTypeAdapter : JsonSerializer<Part>, JsonDeserializer<Part> {
    override fun serialize(src: Part?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return when (src) {
            is Part.TextPart -> JsonObject().apply {
                addProperty("text", src.text)
            }
            is Part.InlineDataPart -> JsonObject().apply {
                add("inline_data", context?.serialize(src.inlineData))
            }
            null -> JsonNull.INSTANCE
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Part {
        val jsonObject = json?.asJsonObject
        return when {
            // "text" is tested first, so an object holding both keys reads as a TextPart. A null
            // json also falls through to the JsonParseException below.
            jsonObject?.has("text") == true -> Part.TextPart(jsonObject["text"].asString)
            jsonObject?.has("inline_data") == true -> Part.InlineDataPart(
                context?.deserialize(jsonObject["inline_data"], InlineData::class.java)!!
            )
            else -> throw JsonParseException("Unknown Part type")
        }
    }
}
