/*
 * Top-level request body, written by Gson as {"contents": [...]}, and the repository always
 * supplies exactly one Content.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import com.google.gson.annotations.SerializedName

data class GeminiRequest(
    @SerializedName("contents")
    val contents: List<Content>
)
