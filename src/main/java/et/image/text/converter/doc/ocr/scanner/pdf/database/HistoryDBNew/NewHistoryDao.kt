/*
 * Room data access for history_table, the saved scan results. The two reads that return LiveData
 * let Room re-run the query and emit again when the table changes. All other calls run
 * synchronously on the caller's thread, so callers must keep them off the main thread.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NewHistoryDao {

    @Query("SELECT * FROM history_table ORDER BY id DESC")
    fun getAllData(): LiveData<List<NewHistoryEntity>>

    @Query("DELETE FROM history_table")
    fun deleteAllData()

    @Query("DELETE FROM history_table WHERE id = :id")
    fun deleteDataByID(id: Long)

    @Query("SELECT * FROM history_table WHERE id = :id")
    fun getDataByID(id: Long): LiveData<NewHistoryEntity>

    @Query("UPDATE history_table SET fileNameSaved = :fileName WHERE id = :id")
    fun updateFileName(id: Long, fileName: String)

    @Query("UPDATE history_table SET folderUID = :foldersID WHERE id = :id")
    fun updateFoldersByID(id: Long, foldersID: String)

    /**
     * This is a plain substring match, so the id 1 also matches a stored "[12]". Callers must
     * check each returned row again.
     */
    @Query("SELECT * FROM history_table WHERE folderUID LIKE '%' || :folderUID || '%'")
    fun getDataByFolderUID(folderUID: String): List<NewHistoryEntity>

    @Query("UPDATE history_table SET isPinned = :isPinned WHERE id = :id")
    fun updatePinnedByID(id: Long, isPinned: Boolean)

    /**
     * With REPLACE, an entity with id 0 gets a new generated id, and an existing id overwrites its
     * whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertData(entity: NewHistoryEntity)
}
