/*
 * Closed set of request parts: a text prompt or inline image data. Gson writes them through the
 * PartTypeAdapter registered in GeminiRetrofitClient.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import com.google.gson.annotations.SerializedName

sealed class Part {
    data class TextPart(
        @SerializedName("text")
        val text: String
    ) : Part()
    
    data class InlineDataPart(
        @SerializedName("inline_data")
        val inlineData: InlineData
    ) : Part()
}
