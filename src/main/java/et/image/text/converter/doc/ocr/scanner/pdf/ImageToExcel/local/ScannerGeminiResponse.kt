/*
 * Maps the JSON keys id, created, response and status onto typed fields.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import com.google.gson.annotations.SerializedName

data class ScannerGeminiResponse(
    @SerializedName("id") val id: String,
    @SerializedName("created") val created: Long,
    @SerializedName("response") val response: String,
    @SerializedName("status") val status: String
)
