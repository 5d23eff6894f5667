/*
 * Wraps the DAO for the view model and passes most calls straight through. One LiveData of all
 * rows, newest id first, is created at construction and shared by every getAllData caller. The one
 * added piece of logic is updateFoldersUIDS. It reads each row's folderUID, a JSON array of
 * numeric folder ids, swaps one id and writes the array back.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew

import android.app.Application

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDatabase

class NewHistoryRepository(application: Application) {
    private val database = HistoryDatabase.getDatabase(application)
    private val dao: NewHistoryDao = database.newHistoryDao()


    fun getAllData(): LiveData<List<NewHistoryEntity>> = mrLiveData

    fun upsertData(entity: NewHistoryEntity) = dao.upsertData(entity)

    fun deleteDataByID(id: Long) = dao.deleteDataByID(id)

    fun getDataByID(id: Long): LiveData<NewHistoryEntity> = dao.getDataByID(id)

    fun updatePinnedByID(id: Long, isPinned: Boolean) = dao.updatePinnedByID(id, isPinned)

    fun updateFoldersByID(id: Long, foldersID: String) = dao.updateFoldersByID(id, foldersID)

    fun updateFileName(id: Long, fileName: String) = dao.updateFileName(id, fileName)

    /**
     * Replaces oldFolderUID by newFolderUID in every row's JSON list of folder ids; an empty
     * newFolderUID removes it, and a row left in no folder gets "".
     */
    fun updateFoldersUIDS(oldFolderUID: String, newFolderUID: String) {
        val gson = Gson()
        val type = object : TypeToken<List<Long>>() {}.type
        for (entity in dao.getDataByFolderUID(oldFolderUID)) {
            // The ids become strings so they compare directly with oldFolderUID.
            val ids = gson.fromJson<List<Long>>(entity.folderUID, type).map { it.toString() }
            // Drops rows that the LIKE query matched only as a substring, such as old "1" against
            // "[12]".
            if (oldFolderUID !in ids) continue
            // Example: ids ["3","5"], old "3", new "7" gives [5,7]. With new "" it gives [5].
            // distinct keeps an id that was already present from doubling. A non-numeric
            // newFolderUID throws in toLong.
            val newIds = (ids.filter { it != oldFolderUID } + newFolderUID)
                .filter { it.isNotEmpty() }.distinct().map { it.toLong() }
            dao.updateFoldersByID(entity.id, if (newIds.isEmpty()) "" else gson.toJson(newIds))
        }
    }

    fun deleteAllData() = dao.deleteAllData()

    /**
     * dao is set earlier in declaration order, so it is ready when this initializer runs.
     */
    private val mrLiveData: LiveData<List<NewHistoryEntity>> = dao.getAllData()
}
