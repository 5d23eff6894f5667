/*
 * Converts the fragment's current selectFoldersList with longListToString and passes that string
 * to updateFoldersByID for this id.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

class FolderUpdateById(private val home: FragmentHome,private val id: Long) {

    fun run(){
        home.newHistoryViewModel.updateFoldersByID(
            id,
            home.longListToString(home.selectFoldersList)
        )
    }


}
