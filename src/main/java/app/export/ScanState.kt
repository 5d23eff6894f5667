/*
 * Holds scan, selection, layout and export settings as mutable fields of one process-wide object.
 * Every reader and writer sees the same values, and no synchronization is applied.
 */
package app.export

import android.graphics.Bitmap
import et.image.text.converter.doc.ocr.scanner.pdf.Models.ScannedDataModel

object ScanState {
    var scannedPages: List<ScannedDataModel>? = null
    var bitmaps: List<Bitmap>? = null
    var isLoading = false
    var isEditing = false
    var selectedIds: List<Long> = emptyList()
    var maxPages: Int = 5


    var columns = 2
    var spacing = 2

    var currentName: String = ""

    var previousName: String = ""

    var exportFormat: String = "csv"
    var exportName: String = ""

}
