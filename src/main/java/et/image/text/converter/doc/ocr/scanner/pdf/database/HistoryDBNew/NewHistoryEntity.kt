package et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.text.SimpleDateFormat
import java.util.Locale

@Entity(tableName = "history_table")
data class NewHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val folderUID: String?,
    val imagePath: String,
    val responseText: String,
    val savedDate: String,
    val fileNameSaved: String,
    val isPinned: Boolean
) {
    /**
     * savedDate ("MMMM dd, yyyy hh:mm a", as the screens write it) in milliseconds, for sorting;
     * 0 when it can't be read.
     */
    fun fetchDateOrder(): Long = runCatching {
        SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.US).parse(savedDate)!!.time
    }.getOrDefault(0L)
}
