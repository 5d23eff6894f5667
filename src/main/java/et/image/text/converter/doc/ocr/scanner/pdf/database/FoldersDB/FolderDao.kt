/*
 * Room data-access interface for folders_table: it upserts folder rows, streams all rows as
 * LiveData with the highest id first, and deletes or renames rows by id.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface FolderDao {

    @Upsert(entity = FolderEntity::class)
    suspend fun upsertFolder(folderEntity: FolderEntity)

    /**
     * Room re-emits this LiveData whenever folders_table changes, so observers see inserts,
     * renames and deletes without querying again.
     */
    @Query("SELECT * FROM folders_table ORDER BY id DESC")
    fun getAllFolders(): LiveData<List<FolderEntity>>

    @Query("DELETE FROM folders_table")
    suspend fun deleteAllFolders()

    @Query("DELETE FROM folders_table WHERE id = :id")
    suspend fun deleteFolderById(id: Long)

    @Query("UPDATE folders_table SET folderName = :newFolderName WHERE id = :id")
    suspend fun changeFolderName(id: Long, newFolderName: String)
}
