package et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool

import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import java.util.Date

// Stores the text as a new entry together with a cached copy of the last processed image.
suspend fun saveSummary(activity: SummarizeActivity,time: Long,name:String) {
    // This is null when no image was processed, and an empty path is stored then.
    val imagePath = activity.lastBitmap?.let { activity.saveBitmapToCache(it) }
    activity.viewModel.upsertData(
        NewHistoryEntity(
            id =time,
            folderUID = "",
            imagePath = imagePath ?: "",
            responseText = name,
            savedDate = activity.dateFormat.format(Date()),
            fileNameSaved = "TS_$time",
            isPinned = false
        )
    )
}
