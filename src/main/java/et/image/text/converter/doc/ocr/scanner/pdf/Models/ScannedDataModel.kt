/*
 * Pairs a bitmap with its text and a Long uid; only the bitmap can be reassigned.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Models

import android.graphics.Bitmap

data class ScannedDataModel(
    var bitmap: Bitmap,
    val text: String,
    val uid: Long
)
