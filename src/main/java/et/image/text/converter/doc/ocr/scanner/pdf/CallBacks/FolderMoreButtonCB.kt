/*
 * Single-method functional callback reporting a folder's id, view and name.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.CallBacks

import android.view.View

fun interface FolderMoreButtonCB {
    fun folderMoreButtonCB(uid: Long, view: View, folderName: String)
}
