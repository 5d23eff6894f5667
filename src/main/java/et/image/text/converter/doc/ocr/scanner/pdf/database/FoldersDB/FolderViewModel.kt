/*
 * Gives the UI folder data that outlives configuration changes, since it extends AndroidViewModel.
 * It builds its own FolderRepository and forwards each write to it. Every write is a suspend
 * function, so the caller supplies the coroutine scope.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

class FolderViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = FolderRepository(application)
    /**
     * This is the LiveData the repository built once, so all observers of this ViewModel share one
     * query.
     */
    val userMutableLiveData: LiveData<List<FolderEntity>> = repository.getAllData()

    suspend fun upsertData(entity: FolderEntity) {
        repository.upsertData(entity)
    }

    suspend fun updatePinnedByID(id: Long, folderName: String) {
        repository.updatePinnedByID(id, folderName)
    }

    suspend fun deleteDataByID(id: Long) {
        repository.deleteDataByID(id)
    }

    suspend fun deleteAllData() {
        repository.deleteAllData()
    }

    /**
     * addFolder, renameFolder and deleteFolder call the three methods above; pass id 0 to create a
     * new folder.
     */
    suspend fun addFolder(entity: FolderEntity) = upsertData(entity)

    suspend fun renameFolder(id: Long, folderName: String) = updatePinnedByID(id, folderName)

    suspend fun deleteFolder(id: Long) = deleteDataByID(id)

}
