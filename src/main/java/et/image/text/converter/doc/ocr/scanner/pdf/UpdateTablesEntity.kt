package et.image.text.converter.doc.ocr.scanner.pdf

import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryEntity

/**
 * Copies one legacy history row into the current history table, keeping its id, in no folder
 * and not pinned.
 */
class UpdateTablesEntity(private val activity: MainActivity, private val entity: HistoryEntity) {

    fun run() {
        activity.newHistoryViewModel.upsertData(
            NewHistoryEntity(
                (entity.id ?: 0).toLong(),
                null,
                entity.imagePath,
                entity.responseText,
                entity.savedDate,
                entity.fileNameSaved,
                false
            )
        )
    }
}
