/*
 * Room row type for folders_table; id defaults to 0, so Room assigns a fresh key when the row is
 * inserted.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "folders_table")
data class FolderEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val folderName: String,
)
