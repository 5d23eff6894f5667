/*
 * Creates a folder named edtName by upserting a FolderEntity through the folder view model. The
 * first field, the one FolderRenameTask fills with uid, is set to System.currentTimeMillis() when
 * run is called.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderEntity

class FolderAddTask(private val home: FragmentHome, private val edtName: String) {

    suspend fun run() {
        home.folderViewModel.upsertData(
            FolderEntity(
                System.currentTimeMillis(),
                edtName
            )
        )
    }


}
