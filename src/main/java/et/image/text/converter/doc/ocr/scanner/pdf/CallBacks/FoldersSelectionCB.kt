/*
 * Callback interface that passes a list of Long ids as the selected folders.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.CallBacks

interface FoldersSelectionCB {
    fun selectedFolderCB(list: List<Long>)
}
