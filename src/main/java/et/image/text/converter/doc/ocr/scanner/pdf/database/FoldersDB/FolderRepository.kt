/*
 * Wraps the folder DAO of the shared HistoryDatabase so that callers reach folder rows through one
 * object. Each write is a suspend call passed straight to the DAO, while reads share a single
 * LiveData query.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB

import android.app.Application

import androidx.lifecycle.LiveData

import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDatabase

class FolderRepository(var application: Application) {

    private val database = HistoryDatabase.getDatabase(application)
    private val dao = database.foldersDao()
    /**
     * Built once at construction, so every getAllData caller observes this one query instead of
     * opening a new one.
     */
    private val mrLiveData: LiveData<List<FolderEntity>> =
        dao.getAllFolders() // Initialize once as it's a LiveData

    suspend fun upsertData(entity: FolderEntity) {
        dao.upsertFolder(entity)
    }

    suspend fun deleteDataByID(id: Long) {
        dao.deleteFolderById(id)
    }

    fun getAllData(): LiveData<List<FolderEntity>> = mrLiveData

    suspend fun deleteAllData() {
        dao.deleteAllFolders()
    }

    /**
     * Changes only the folderName column of the row with this id; if no row has the id, nothing
     * changes.
     */
    suspend fun updatePinnedByID(id: Long, folderName: String) {
        dao.changeFolderName(id, folderName)
    }
}
