/*
 * Stores one recognition result. The bitmap is saved to cache, and a FileEntry holding that path,
 * the recognized text, the timestamp, a "TS_"-prefixed copy of it and the folderId string is added
 * through the activity's viewModel. It is not a suspend function, so the cache write runs on the
 * caller's thread.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import app.storage.FileEntry
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import java.util.Date

fun recognitionResultCoroutine(
    activity: PreviewAndCropActivity,
    bitmap: Bitmap,
    timestamp: Long,
    folderId: String,
    recognizedText: StringBuilder
): Unit {
    // Save the bitmap to cache
    val bitmapPath = activity.saveBitmapToCache(bitmap)
    // Create and save the entry to ViewModel
    val entry = FileEntry(
        date = timestamp,
        folderIds = folderId,
        filePath = bitmapPath,
        text = recognizedText.toString(),
        time = activity.dateFormat.format(Date()),
        timestamp = "TS_$timestamp",
        false
    )
    activity. viewModel.value.addEntry(entry)

}
