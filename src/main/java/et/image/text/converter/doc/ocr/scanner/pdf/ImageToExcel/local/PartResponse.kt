/*
 * Reply part whose text may be null, and a null first-part text makes the repository return a
 * failure.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import com.google.gson.annotations.SerializedName

data class PartResponse(
    @SerializedName("text")
    val text: String?
)
