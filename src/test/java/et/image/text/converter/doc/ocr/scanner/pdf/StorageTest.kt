package et.image.text.converter.doc.ocr.scanner.pdf

import androidx.lifecycle.LiveData
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDatabase
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Folders and history rows through the view models, as the Home tab and the result screens call them. */
@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val folders by lazy { FolderViewModel(app) }
    private val history by lazy { NewHistoryViewModel(app) }

    @After
    fun closeDatabase() = Db.reset()

    private fun row(folders: String?, text: String) =
        NewHistoryEntity(0, folders, "/img.jpg", text, "March 02, 2026 10:15 AM", "Scan", false)

    @Test
    fun foldersAddRenameDeleteAndTheDeletedIdLeavesEveryRow() {
        io {
            folders.addFolder(FolderEntity(11, "Bills"))
            folders.addFolder(FolderEntity(12, "Notes"))
            folders.renameFolder(11, "Receipts")
            history.upsertData(row("[11,12]", "both"))
            history.upsertData(row("[11]", "only eleven"))
            history.upsertData(row("[111]", "other folder"))
            // FragmentHome's delete: the id leaves every row, then the folder goes.
            history.updateFoldersUIDS(oldFolderUID = "11", newFolderUID = "")
            folders.deleteFolder(11)
        }
        assertEquals(listOf("Notes"), Db.await(folders.userMutableLiveData) { it.size == 1 }.map { it.folderName })
        val rows = Db.await(history.userMutableLiveData) { it.size == 3 }.associate { it.responseText to it.folderUID }
        assertEquals("[12]", rows["both"])
        assertEquals("", rows["only eleven"])
        assertEquals("[111]", rows["other folder"])
    }

    @Test
    fun historyInsertPinRenameMoveAndDelete() {
        io {
            history.upsertData(row("", "first text"))
            history.upsertData(row("", "second text"))
        }
        val (a, b) = Db.await(history.userMutableLiveData) { it.size == 2 }.sortedBy { it.id }
        io {
            history.updatePinnedByID(a.id, true)
            history.updateFileName(a.id, "Renamed")
            history.updateFolderUID(a.id, "[5,6]")
            history.deleteDataByID(b.id)
        }
        val left = Db.await(history.userMutableLiveData) { it.size == 1 }.single()
        assertEquals(listOf(true, "Renamed", "[5,6]", "first text"),
            listOf(left.isPinned, left.fileNameSaved, left.folderUID, left.responseText))
        assertTrue(left.fetchDateOrder() > 0)
    }

    @Test
    fun aVersion3DatabaseUpgradesKeepingItsScansAndTakesNewOnes() {
        Db.reset()
        val file = app.getDatabasePath("note_database.db").apply { parentFile!!.mkdirs() }
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE `history_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `imagePath` TEXT NOT NULL, " +
                "`responseText` TEXT NOT NULL, `savedDate` TEXT NOT NULL, `fileNameSaved` TEXT NOT NULL)")
            execSQL("INSERT INTO history_items VALUES (1, '/old.jpg', 'old text', 'May 01, 2024 09:00 AM', 'Old')")
            version = 3
            close()
        }
        io {
            history.upsertData(row("", "new text"))
            folders.addFolder(FolderEntity(3, "Kept"))
        }
        // MainActivity reads the old rows through this view model to copy them over.
        val old = HistoryViewModel(app).userMutableLiveData
        assertEquals("old text", Db.await(old) { it.isNotEmpty() }.single().responseText)
        assertEquals("new text", Db.await(history.userMutableLiveData) { it.isNotEmpty() }.single().responseText)
        assertEquals("Kept", Db.await(folders.userMutableLiveData) { it.isNotEmpty() }.single().folderName)
    }

    private fun io(block: suspend () -> Unit) = runBlocking(Dispatchers.IO) { block() }
}

/** Waits for Room's LiveData, and drops the app's database singleton between tests. */
object Db {
    fun <T> await(data: LiveData<T>, ok: (T) -> Boolean): T {
        val observer = androidx.lifecycle.Observer<T> {}
        data.observeForever(observer)
        try {
            repeat(3000) {
                ShadowLooper.idleMainLooper()
                data.value?.let { if (ok(it)) return it }
                Thread.sleep(10)
            }
            throw AssertionError("LiveData never matched: " + data.value)
        } finally {
            data.removeObserver(observer)
        }
    }

    fun reset() {
        val field = HistoryDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as HistoryDatabase?)?.close()
        field.set(null, null)
    }
}
