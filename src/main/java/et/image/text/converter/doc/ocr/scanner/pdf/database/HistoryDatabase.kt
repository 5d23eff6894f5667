/*
 * getDatabase creates the single instance lazily with double-checked locking. The volatile read
 * skips the lock once the instance exists, and the second check inside synchronized stops two
 * threads from each building one. A database file still at schema 3 is upgraded by MIGRATION_3_4
 * when it opens.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.database

import android.app.Application

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderDao
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryDao
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity

/**
 * Room database holding the legacy history, history and folder tables. getDatabase keeps one
 * shared instance.
 */
@Database(
    entities = [HistoryEntity::class, NewHistoryEntity::class, FolderEntity::class],
    version = 4,
    exportSchema = false
)
abstract class HistoryDatabase : RoomDatabase() {
    abstract fun getHistoryDao(): HistoryDao

    abstract fun foldersDao(): FolderDao
    abstract fun newHistoryDao(): NewHistoryDao

    companion object {
        @Volatile
        private var instance: HistoryDatabase? = null

        fun getDatabase(context: Application): HistoryDatabase {
            // This is the fast path without locking; @Volatile makes an instance built on another
            // thread visible here.
            if (instance != null) return instance as HistoryDatabase

            synchronized(this) {
                if (instance != null) return instance as HistoryDatabase
                val appContext = context.applicationContext
                // Only the 3-to-4 migration is registered, so Room refuses to open a file at any
                // other older version.
                instance = Room.databaseBuilder(
                    appContext,
                    HistoryDatabase::class.java,
                    "note_database.db"
                ).addMigrations(MIGRATION_3_4).build()
                return instance as HistoryDatabase
            }

        }

        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets the step run on a file that already has the table. isPinned
                // is limited to 0 or 1 by the CHECK.
                database.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (\n" +
                        "    `id` INTEGER PRIMARY KEY NOT NULL,\n" +
                        "    `folderUID` TEXT,\n" +
                        "    `imagePath` TEXT NOT NULL,\n" +
                        "    `responseText` TEXT NOT NULL,\n" +
                        "    `savedDate` TEXT NOT NULL,\n" +
                        "    `fileNameSaved` TEXT NOT NULL,\n" +
                        "    `isPinned` INTEGER NOT NULL CHECK (isPinned IN (0, 1))\n" +
                        ")")
                // After migrate, Room checks that the tables match the declared entities, so these
                // columns must agree with FolderEntity.
                database.execSQL("CREATE TABLE IF NOT EXISTS \'folders_table\' (\'id\' INTEGER PRIMARY KEY NOT NULL, \'folderName\' TEXT NOT NULL)")
            }
        }
    }

}
