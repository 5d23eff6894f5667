/*
 * Base64 image payload, serialized with the keys mime_type and data.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import com.google.gson.annotations.SerializedName

data class InlineData(
    @SerializedName("mime_type")
    val mimeType: String,
    @SerializedName("data")
    val data: String
)
