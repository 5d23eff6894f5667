/*
 * Room data-access interface for history_items; its writes are blocking, non-suspend functions,
 * and reads arrive as LiveData with the highest id first.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface HistoryDao {
    /**
     * REPLACE removes any row with the same primary key and inserts the new one; a null id lets
     * Room generate the key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: HistoryEntity)

    @Query("SELECT * FROM history_items ORDER BY id DESC")
    fun getAllHistory(): LiveData<List<HistoryEntity>>

    @Query("DELETE FROM history_items")
    fun clearHistory()

    @Query("DELETE FROM history_items WHERE id = :id")
    fun deleteHistoryById(id: Int)

    /**
     * Matches the row by primary key; if no row has that id, nothing is updated.
     */
    @Update
    fun updateHistory(history: HistoryEntity)
}
