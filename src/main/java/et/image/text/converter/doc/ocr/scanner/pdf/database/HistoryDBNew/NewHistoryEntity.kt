package et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "NewHistory")
data class NewHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val folderUID: String?,
    val imagePath: String,
    val responseText: String,
    val savedDate: String,
    val fileNameSaved: String,
    val isPinned: Boolean
)
