/*
 * Gson shape of one request content: its list of parts.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("parts")
    val parts: List<Part>
)
