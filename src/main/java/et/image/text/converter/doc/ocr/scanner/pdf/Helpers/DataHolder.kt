/*
 * Process-wide mutable fields that screens use to hand bitmaps, scanned results, folder IDs, flags
 * and counters to each other; values persist for the life of the process until overwritten.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Helpers

import android.graphics.Bitmap

import et.image.text.converter.doc.ocr.scanner.pdf.Models.ScannedDataModel

object DataHolder {
    var bitmapArrayList: List<Bitmap>?=null
    var LIST_FOLDER_UID: List<Long> = emptyList()
    var IS_FROM_FOLDERS: Boolean = false
    var scannedDataList: List<ScannedDataModel>?=null
    var IS_BATCH_TOOL: Boolean = false
    var IMAGE_TO_EXCEL_KEY : String=  "YOUR_API_KEY"
    var COUNTER_IMAGE_TEXT: Int = 5
    var COUNTER_OTHER_TOOLS: Int = 2
    var COUNTER_IMAGE_EXCEL: Int = 2

    var IS_PRO_BANNER_SHOW: Boolean = false

    var JSON_RESPONSE = ""
    var IMAGE_PATH = ""
    var FILE_EXTENSION = "csv"
    var FILE_PATH_OPEN=""

}
