/*
 * Callback interface that passes a list of Long ids as the selected history entries.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.CallBacks

interface HistorySelectionCB {
    fun selectedHistoryCB(list: List<Long>)
}
