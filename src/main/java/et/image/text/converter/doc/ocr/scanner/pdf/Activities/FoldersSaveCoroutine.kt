package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import com.google.gson.Gson

import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.LongListTypeToken

// Stores the activity's folder list as JSON under the given folder id.
class FoldersSaveCoroutine(
    private val activity: FoldersHistoryActivity,
    private val folderId: Long
)
{
     /**
      * Passing the LongListTypeToken type lets Gson serialise the list with its element type.
      */
     fun save(){
        activity.historyViewModel.updateFoldersByID(folderId, Gson().toJson(activity.selectedFolderIds,
            LongListTypeToken().getType()))
    }
}
