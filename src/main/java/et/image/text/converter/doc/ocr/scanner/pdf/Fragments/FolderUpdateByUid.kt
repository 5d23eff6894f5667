/*
 * Does the same update as FolderUpdateById, keyed by uid. selectFoldersList is read when run is
 * called.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

class FolderUpdateByUid(private val home: FragmentHome, private val uid: Long) {


    fun run(){
        home.newHistoryViewModel.updateFoldersByID(uid, home.longListToString(home.selectFoldersList))
    }


}
