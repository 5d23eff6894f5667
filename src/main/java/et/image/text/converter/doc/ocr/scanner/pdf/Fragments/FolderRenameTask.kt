/*
 * Renames a folder by upserting a FolderEntity that keeps its existing uid and carries the new
 * name. Unlike FolderAddTask, it generates no new key.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderEntity

class FolderRenameTask(private val home: FragmentHome,private val uid: Long, private val edtName: String) {
    suspend fun run() {
        home.folderViewModel.upsertData(
            FolderEntity(
                uid,
                edtName
            )
        )
    }


}
