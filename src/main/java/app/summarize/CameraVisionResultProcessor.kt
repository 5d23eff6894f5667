/*
 * Saves a camera bitmap to the activity's cache and records it, with its text, a formatted current
 * date and a "TS_"-prefixed id, as a new FileEntry in the activity's shared view model.
 */
package app.summarize

import android.graphics.Bitmap
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeCameraActivity
import u7.FileEntry
import java.util.Date

class CameraVisionResultProcessor(
    private val activity: SummarizeCameraActivity,
    private val bitmap: Bitmap,
    private val timestamp: Long,
    private val text: String,
    private val builder: StringBuilder
) {
    fun process() {
        val path =
            activity.saveBitmapToCache(bitmap)
        // Calling process twice adds two entries that carry the same timestamp id.
        activity.sharedViewModel.value.addEntry(
            FileEntry(
                id = timestamp,
                name = text,
                imagePath = path,
                content = builder.toString(),
                date = activity.dateFormat.format(Date()),
                tsId = "TS_$timestamp",
                isFavorite = false
            )
        )
    }
}
