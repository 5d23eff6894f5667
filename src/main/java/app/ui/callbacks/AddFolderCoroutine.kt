/*
 * Creates a FolderItem stamped with the current time in milliseconds and adds it through the
 * activity's folderRepository.
 */
package app.ui.callbacks

import app.folders.FolderItem
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersHistoryActivity

suspend fun addFolderCoroutine(activity: FoldersHistoryActivity, folderName:String): Unit {
        val entry = FolderItem(
            date = System.currentTimeMillis(),
            folderName = folderName
        )
        activity. folderRepository.value.addFolder(entry)

    }
