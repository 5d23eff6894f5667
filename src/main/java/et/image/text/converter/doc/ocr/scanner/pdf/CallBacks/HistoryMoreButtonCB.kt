/*
 * Functional interface, so a lambda can implement it, that reports a history entity together with
 * the view that was pressed.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.CallBacks

import android.view.View

import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity

fun interface HistoryMoreButtonCB {
    fun historyMoreButtonPressed(entity: NewHistoryEntity, view: View)
}
