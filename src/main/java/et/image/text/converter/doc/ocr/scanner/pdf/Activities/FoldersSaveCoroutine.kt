package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import com.google.gson.Gson

import app.ui.callbacks.FolderIdListType

// Stores the activity's folder list as JSON under the given folder id.
class FoldersSaveCoroutine(
    private val activity: FoldersHistoryActivity,
    private val folderId: Long
)
{
     /**
      * Passing the FolderIdListType type lets Gson serialise the list with its element type.
      */
     fun save(){
        activity.folderStorage().saveFolder(folderId, Gson().toJson(activity.folders,
            FolderIdListType().getType()))
    }
}
