/*
 * Saves a bitmap to cache and adds it to SummarizeActivity's view model, together with its text,
 * the builder's content and the current formatted date.
 */
package app.summarize

import android.graphics.Bitmap
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeActivity
import u7.FileEntry
import java.util.Date

/** Stores a single processed image result as a [FileEntry]. */
class VisionResultProcessor(
    private val activity: SummarizeActivity,
    private val bitmap: Bitmap,
    private val timestamp: Long,
    private val text: String,
    private val builder: StringBuilder
) {
    /** Writes result into activity storage. */
    fun process() {
        val path =
            activity.saveBitmapToCache(bitmap)
        // The entry's id equals timestamp, and tsId is that timestamp prefixed with "TS_", so 42
        // gives "TS_42"; isFavorite always starts false.
        activity.viewModel.value.addEntry(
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
