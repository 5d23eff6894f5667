/*
 * Room row type for one history_items entry; id is nullable, so a new entry passes null and Room
 * assigns the key on insert.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history_items")
data class HistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Int?,
    val imagePath: String,
    val responseText: String,
    val savedDate: String,
    val fileNameSaved: String,
)
