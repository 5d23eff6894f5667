package et.image.text.converter.doc.ocr.scanner.pdf.CallBacks

import android.view.View

import database.FileEntry

/**
 * Fun interface, so a lambda taking the entry and view works.
 */
fun interface HistoryMoreButtonCB {
    fun historyMoreButtonPressed(entity: FileEntry, view: View)
}
