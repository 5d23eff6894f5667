/*
 * Suspends while the folder view model deletes the folder identified by uid.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

class FolderDeleteTask(private val home: FragmentHome,private val uid: Long) {

    suspend fun run(){
        home.folderViewModel.deleteDataByID(uid)
    }
}
