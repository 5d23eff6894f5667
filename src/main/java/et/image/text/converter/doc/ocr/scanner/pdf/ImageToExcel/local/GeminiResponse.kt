/*
 * Top of a generateContent reply, where candidates may be null and the repository reads only the
 * first.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import com.google.gson.annotations.SerializedName

data class GeminiResponse(
    @SerializedName("candidates")
    val candidates: List<Candidate>?
)
