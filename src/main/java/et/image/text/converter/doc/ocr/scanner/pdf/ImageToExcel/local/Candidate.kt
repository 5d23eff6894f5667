/*
 * Gson shapes for one response candidate: its content and that content's parts, each possibly
 * null.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import com.google.gson.annotations.SerializedName

data class Candidate(
    @SerializedName("content")
    val content: CandidateContent?
)

data class CandidateContent(
    @SerializedName("parts")
    val parts: List<PartResponse>?
)
