/*
 * View model that screens use for history rows, passing each call to the repository.
 * userMutableLiveData is the repository's shared, self-updating list of all rows, newest first.
 * The write calls run synchronously on the caller's thread.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

class NewHistoryViewModel(application: Application) : AndroidViewModel(application) {


    fun deleteAllData() = repository.deleteAllData()


    fun getDataByID(id: Long): LiveData<NewHistoryEntity> = repository.getDataByID(id)

    fun upsertData(entity: NewHistoryEntity) = repository.upsertData(entity)

    fun deleteDataByID(id: Long) = repository.deleteDataByID(id)

    fun updatePinnedByID(id: Long, isPinned: Boolean) = repository.updatePinnedByID(id, isPinned)

    fun updateFoldersByID(id: Long, foldersID: String) = repository.updateFoldersByID(id, foldersID)

    fun updateFileName(id: Long, fileName: String) = repository.updateFileName(id, fileName)

    /**
     * Same update as updateFoldersByID.
     */
    fun updateFolderUID(id: Long, foldersID: String) = repository.updateFoldersByID(id, foldersID)

    fun updateFoldersUIDS(oldFolderUID: String, newFolderUID: String) =
        repository.updateFoldersUIDS(oldFolderUID, newFolderUID)

    /**
     * Property initializers run in declaration order. This line must stay above
     * userMutableLiveData, which reads repository during construction.
     */
    private val repository = NewHistoryRepository(application)
    val userMutableLiveData : LiveData<List<NewHistoryEntity>> = repository.getAllData()
}
