/*
 * Robolectric tests store history rows and folders through the view models, reach MainActivity on
 * a later launch, then drive the Home tab and the folder screen as a user would. They cover list
 * order, search, selection actions, row and folder popups, moving rows between folders, and a scan
 * into a folder. A row's folders live in its folderUID as a string such as "[77,78]". A row with
 * an empty string shows on Home, while a row in a folder shows only on that folder's screen. Lists
 * and stored data change after the taps, so checks poll through until, and items lays a
 * RecyclerView out by hand so its rows exist as child views.
 */
package et.image.text.converter.doc.ocr.scanner.pdf

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersHistoryActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.FragmentHome
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.FragmentHomeBinding
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The Home tab and the folder screen it opens, from the start, on rows stored by the storage calls. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * These are getters, so each use reads the current application, and history builds a new
     * NewHistoryViewModel on every access.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val history get() = NewHistoryViewModel(app)
    /**
     * The TextScanner folder under the public Documents directory, where the export tests look for
     * the files written.
     */
    private val docs get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "TextScanner")
    /**
     * The texts of the two rows that two() stores, compared as sets because the order of shared or
     * exported files is not checked.
     */
    private val TEXTS = setOf("first text", "second text")
    /**
     * The folder ids that row folder strings such as "[77]" refer to: 77 is Bills and 78 is Notes.
     */
    private val FOLDERS = mapOf(77L to "Bills", 78L to "Notes")

    @After
    fun closeDatabase() = Db.reset()

    /**
     * An empty folders string leaves the row on Home. All rows share one date unless given
     * another, and among equal dates the tests expect the higher id first, as in Three, Two, One.
     */
    private fun row(id: Long, name: String, text: String, folders: String = "", date: String = "March 02, 2026 10:15 AM", pin: Boolean = false) =
        NewHistoryEntity(id, folders, "/img.jpg", text, date, name, pin)

    /** Stores the rows and folders, then reaches the main screen from the launcher on a later run. */
    private fun start(rows: List<NewHistoryEntity>, folders: Map<Long, String> = emptyMap()): MainActivity {
        // Rows and folders are stored on the IO dispatcher and waited for, so every one is in
        // place before any activity reads them.
        runBlocking(Dispatchers.IO) {
            rows.forEach { history.upsertData(it) }
            folders.forEach { (id, name) -> FolderViewModel(app).upsertData(FolderEntity(id, name)) }
        }
        // The first launch is the first run, and the screen it starts is followed and left; the
        // second launch reaches MainActivity.
        AppRun.follow(AppRun.launch())
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        // Drains the intents MainActivity started while starting, so the tests' own taps are the
        // next ones read.
        while (shadowOf(main).nextStartedActivity != null) continue
        return main
    }

    /**
     * Fails with a cast error if the container holds a fragment other than FragmentHome.
     */
    private fun home(main: MainActivity) = (main.supportFragmentManager.findFragmentById(R.id.container) as FragmentHome).binding
    /** Two rows on Home, both selected, then the bar's [action] tapped. */
    private fun two(action: FragmentHomeBinding.() -> View) = start(listOf(row(1, "One", "first text"), row(2, "Two", "second text"))).let {
        // A long press on the first row starts selection and Select All adds the rest, so the
        // action runs on both rows.
        home(it).run { selectAll(rclHistory, textSelectAll); action().performClick() }
        it to home(it)
    }

    /**
     * Checks the first value without waiting, then runs up to 500 rounds of a 20 ms sleep, an idle
     * and a reread, about ten seconds, and fails with the last value seen.
     */
    private fun <T> until(get: () -> T, ok: (T) -> Boolean): T {
        var v = get()
        repeat(500) { if (ok(v)) return v; Thread.sleep(20); ShadowLooper.idleMainLooper(); v = get() }
        throw AssertionError("never came: $v")
    }

    private fun items(rv: RecyclerView): List<View> {
        // An unspecified measure and a 1000 by 5000 layout make the RecyclerView bind and attach
        // the rows that fit; without a layout pass it has no children to read.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 5000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }
    /**
     * History rows carry textTitle and folder tiles carry textFolderName; a child with neither
     * gives null, which sees drops.
     */
    private fun name(v: View) = (v.findViewById<TextView>(R.id.textTitle) ?: v.findViewById(R.id.textFolderName))?.text?.toString()
    /**
     * Waits for exactly these names in this order; with no names given, it waits for an empty
     * list.
     */
    private fun sees(rv: RecyclerView, vararg names: String) = until({ items(rv).mapNotNull(::name) }) { it == names.toList() }
    /**
     * Throws when no laid-out row has that name, so callers wait with sees first.
     */
    private fun item(rv: RecyclerView, name: String) = items(rv).first { name(it) == name }
    private fun selectAll(rv: RecyclerView, all: View) { items(rv)[0].performLongClick(); all.performClick() }
    private fun popup(anchor: View): View { anchor.performClick(); return shadowOf(app).latestPopupWindow.contentView }
    /**
     * History rows name their options button imgMoreOptions and folder tiles name theirs btnMore.
     * Whichever exists opens the popup, and the view with id action is then tapped.
     */
    private fun menu(rv: RecyclerView, name: String, action: Int) =
        popup(item(rv, name).run { findViewById<View>(R.id.imgMoreOptions) ?: findViewById<View>(R.id.btnMore) }).findViewById<View>(action).performClick()
    private fun dlg() = ShadowDialog.getLatestDialog()
    /**
     * Taps whichever of the Yes and Cancel buttons shows the text label, such as "Yes" or "No".
     */
    private fun answer(label: String) = dlg().let { d ->
        listOf(R.id.btnYes, R.id.btnCancel).map { d.findViewById<TextView>(it) }.first { it.text == label }.performClick()
    }
    /**
     * The same name field and Add button serve both the new folder dialog and the rename dialog.
     */
    private fun type(text: String) = dlg().run {
        findViewById<EditText>(R.id.edtFolderName).setText(text); findViewById<View>(R.id.btnAdd).performClick()
    }
    /**
     * Waits for each named folder to appear in the dialog's grid before ticking it. With no names
     * it only taps Add, which the move test uses to get the "Select Folder First" toast.
     */
    private fun tick(vararg folders: String) = dlg().run {
        val grid = findViewById<RecyclerView>(R.id.rclFolders)
        folders.forEach { until({ items(grid).firstOrNull { v -> name(v) == it } }) { v -> v != null }!!.performClick() }
        findViewById<View>(R.id.btnAdd).performClick()
    }
    /**
     * The folderUID of the stored row with this id; single throws if there is no such row.
     */
    private fun folderOf(id: Long) = Db.await(history.userMutableLiveData) { true }.single { it.id == id }.folderUID

    /** The texts of the files in the share sheet the activity opened, read through their content URIs. */
    private fun shared(a: Activity): List<String> {
        // The activity starts a chooser around ACTION_SEND_MULTIPLE even for one row. Each stream
        // URI is opened through the content resolver, so the check reads the content a receiving
        // app would get, not a file path.
        val chooser = until({ shadowOf(a).nextStartedActivity }) { it != null }!!
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND_MULTIPLE), listOf(chooser.action, send.action))
        return send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { app.contentResolver.openInputStream(it)!!.reader().readText() }
    }

    /** After an action the selection ends: the action bar hides and the bottom navigation is back. */
    private fun barsBack(main: MainActivity, b: FragmentHomeBinding) {
        // The action layout's GONE state is polled because it may hide only after the action's
        // work ends; the bottom navigation, hidden while selecting, must then be back.
        until({ b.layoutFeatures.visibility }) { it == GONE }
        assertEquals(VISIBLE, main.findViewById<View>(R.id.layoutBottomNav).visibility)
    }

    @Test
    fun listPinnedFirstThenNewestAndOpenRowOrFolder() {
        // Pinned has the earliest date but comes first, and Newer then Older follow by date. Kept
        // is in folder 77, so it shows only on the Bills screen.
        val main = start(listOf(row(1, "Older", "a"), row(2, "Newer", "b", date = "March 05, 2026 09:00 AM"),
            row(3, "Pinned", "c", date = "January 01, 2026 08:00 AM", pin = true), row(4, "Kept", "d", "[77]")), mapOf(77L to "Bills"))
        val b = home(main)
        sees(b.rclHistory, "Pinned", "Newer", "Older")
        // Opening a row starts SavedResultActivity with the row's id, here 2, in history_id.
        item(b.rclHistory, "Newer").performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(listOf(SavedResultActivity::class.java.name, 2L), listOf(open.component!!.className, open.getLongExtra("history_id", 0)))
        sees(b.rclFolders, "Bills")
        // The folder tile starts FoldersHistoryActivity with the folder's name and its id, 77, in
        // the extras.
        item(b.rclFolders, "Bills").performClick()
        val folder = AppRun.follow(main) as FoldersHistoryActivity
        assertEquals(listOf("Bills", 77L), listOf(folder.intent.getStringExtra("folderName"), folder.intent.getLongExtra("folderID", 0)))
        sees(folder.binding.rclHistory, "Kept")
    }

    @Test
    fun searchByTextOrNameFiltersRowsAndFolders() {
        val main = start(listOf(row(1, "Receipt March", "alpha total due"), row(2, "Letter", "dear beta team")), FOLDERS)
        val b = home(main)
        main.findViewById<View>(R.id.btnSearch).performClick()
        val field = main.findViewById<EditText>(R.id.edtSearch)
        // Each triple is a query with the row and the folder it should leave. "BETA" matches row
        // text in any case, "receipt" matches a row name, and "bil" matches only the folder name
        // Bills. A null expects an empty list.
        for ((query, rows, folders) in listOf(Triple("BETA", "Letter", null), Triple("receipt", "Receipt March", null), Triple("bil", null, "Bills"))) {
            field.setText(query)
            sees(b.rclHistory, *listOfNotNull(rows).toTypedArray())
            sees(b.rclFolders, *listOfNotNull(folders).toTypedArray())
        }
        // Closing search brings back every row and folder, with folders listed higher id first.
        main.findViewById<View>(R.id.btnClose).performClick()
        sees(b.rclHistory, "Letter", "Receipt March")
        sees(b.rclFolders, "Notes", "Bills")
    }

    @Test
    fun deleteAsksToSelectFirstAndDeletesOnlyOnYes() {
        val main = start(listOf(row(1, "One", "a"), row(2, "Two", "b"), row(3, "Three", "c")))
        val b = home(main)
        sees(b.rclHistory, "Three", "Two", "One")
        // The selection actions are out of view until a long press.
        assertFalse(b.layoutDelete.isShown)
        // Tapping delete with nothing selected only shows the please_select_items toast.
        b.layoutDelete.performClick()
        assertEquals(app.getString(R.string.please_select_items), ShadowToast.getTextOfLatestToast())
        // The same two rows are selected twice: "No" keeps them and "Yes" deletes them, and both
        // answers end the selection.
        for (label in listOf("No", "Yes")) {
            item(b.rclHistory, "Three").performLongClick()
            assertTrue(b.layoutDelete.isShown)
            item(b.rclHistory, "Two").performClick()
            assertEquals(GONE, main.findViewById<View>(R.id.layoutBottomNav).visibility)
            b.layoutDelete.performClick()
            // The confirm text carries the number of selected rows, 2.
            assertTrue(dlg().findViewById<TextView>(R.id.textDesc).text.contains("2"))
            answer(label)
            barsBack(main, b)
        }
        sees(b.rclHistory, "One")
        // The stored data agrees with the list: only row 1 remains.
        assertEquals(listOf(1L), Db.await(history.userMutableLiveData) { it.size == 1 }.map { it.id })
    }

    @Test
    fun shareSelectedAsTextFiles() {
        val (main, b) = two { layoutShare }
        assertEquals(TEXTS, shared(main).toSet())
        barsBack(main, b)
    }

    @Test
    fun exportSelectedToDocumentsOnce() {
        // File names already in the folder are recorded, so only the files this test writes are
        // counted.
        val before = docs.list().orEmpty().toSet()
        fun exported() = docs.listFiles().orEmpty().filter { it.name !in before }
        val (main, b) = two { layoutExport }
        assertEquals(TEXTS, until(::exported) { it.size == 2 }.map { it.readText() }.toSet())
        assertEquals(app.getString(R.string.file_exported), ShadowToast.getTextOfLatestToast())
        barsBack(main, b)
        // A later change of a row exports nothing more.
        runBlocking(Dispatchers.IO) { history.updateFileName(1, "Renamed") }
        sees(b.rclHistory, "Two", "Renamed")
        // Idling for about 200 ms gives any export tied to the list update time to write before
        // the files are counted again.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals(2, exported().size)
    }

    @Test
    fun copySelectedToClipboard() {
        val (main, b) = two { layoutCopy }
        // Waits until the second row's part, marked "File 2", is on the clipboard; the text starts
        // with "File 1" and holds both rows' texts.
        val text = until(AppRun::clipboardText) { it.contains("File 2") }
        assertTrue(text, text.startsWith("File 1") && TEXTS.all { it in text })
        barsBack(main, b)
    }

    @Test
    fun moveSelectedToTickedFolders() {
        val main = start(listOf(row(1, "One", "a"), row(2, "Two", "b"), row(3, "Three", "c")), FOLDERS)
        val b = home(main)
        sees(b.rclHistory, "Three", "Two", "One")
        item(b.rclHistory, "Three").performLongClick()
        item(b.rclHistory, "Two").performClick()
        b.layoutFolder.performClick()
        // Add with no folder ticked only shows a toast and leaves the dialog open, so the second
        // tick uses the same dialog.
        tick()
        assertEquals("Select Folder First", ShadowToast.getTextOfLatestToast())
        // Ticking both folders moves Three and Two off Home, and each row stores both ids,
        // "[77,78]", while One stays in no folder.
        tick("Bills", "Notes")
        sees(b.rclHistory, "One")
        barsBack(main, b)
        assertEquals(listOf("[77,78]", "[77,78]", ""), listOf(folderOf(3), folderOf(2), folderOf(1)))
    }

    @Test
    fun rowPopupRenameCopyShareAddToFolderDelete() {
        val main = start(listOf(row(1, "One", "first text"), row(2, "Two", "second text")), mapOf(77L to "Bills"))
        val rv = home(main).rclHistory
        // Rename opens with the current name filled in; the renamed row sorts after Two because
        // its id is lower.
        menu(rv, "One", R.id.layoutRename)
        assertEquals("One", dlg().findViewById<EditText>(R.id.edtFolderName).text.toString())
        type("Receipt")
        sees(rv, "Two", "Receipt")
        menu(rv, "Receipt", R.id.layoutCopy)
        assertEquals("first text", AppRun.clipboardText())
        menu(rv, "Receipt", R.id.layoutShare)
        assertEquals(listOf("first text"), shared(main))
        // Adding the row to Bills takes it off Home and stores "[77]"; deleting Two and answering
        // Yes then leaves the list empty.
        menu(rv, "Receipt", R.id.layoutAddFolder)
        tick("Bills")
        sees(rv, "Two")
        assertEquals("[77]", folderOf(1))
        menu(rv, "Two", R.id.layoutDelete)
        answer("Yes")
        sees(rv)
    }

    @Test
    fun folderAddFromDialogAndSheetThenRename() {
        val main = start(listOf(row(1, "One", "a")))
        val b = home(main)
        main.findViewById<View>(R.id.btnAddFolder).performClick()
        // An empty name shows the field_cant_empty toast and leaves the dialog open for the next
        // try.
        type("")
        assertEquals(app.getString(R.string.field_cant_empty), ShadowToast.getTextOfLatestToast())
        type("Bills")
        sees(b.rclFolders, "Bills")
        menu(b.rclHistory, "One", R.id.layoutAddFolder)
        // The row's add-to-folder dialog has its own new folder entry, which opens the name dialog
        // on top of it.
        dlg().findViewById<View>(R.id.layoutAddFolder).performClick()
        type("Notes")
        // The newer folder lists before the older one.
        sees(b.rclFolders, "Notes", "Bills")
        // The folder tile's rename entry has the id textRenam.
        menu(b.rclFolders, "Bills", R.id.textRenam)
        assertEquals("Bills", dlg().findViewById<EditText>(R.id.edtFolderName).text.toString())
        type("Receipts")
        sees(b.rclFolders, "Notes", "Receipts")
    }

    @Test
    fun folderShareAndZipExportEachTime() {
        // Bills (77) holds One and Two, Two is also in Notes, and Three is only in Notes, so Bills
        // shares and exports exactly the first two texts.
        val main = start(listOf(row(1, "One", "first text", "[77]"), row(2, "Two", "second text", "[77,78]"), row(3, "Three", "third", "[78]")),
            FOLDERS)
        val grid = home(main).rclFolders
        sees(grid, "Notes", "Bills")
        // Done twice to check that the second share and export work as the first did. The zip is
        // deleted before each export, so the file read is the one just written; it holds one entry
        // per row, named after the row, as "One.txt".
        repeat(2) {
            menu(grid, "Bills", R.id.textShare)
            assertEquals(TEXTS, shared(main).toSet())
            val zip = File(docs, "Bills.zip").apply { delete() }
            menu(grid, "Bills", R.id.textExport)
            assertEquals(mapOf("One.txt" to "first text", "Two.txt" to "second text"),
                ZipFile(zip).use { z -> z.entries().toList().associate { it.name to z.getInputStream(it).reader().readText() } })
        }
    }

    @Test
    fun folderDeleteLeavesItsRowsWithoutIt() {
        val main = start(listOf(row(1, "One", "a", "[77]"), row(2, "Two", "b", "[77,78]"), row(3, "Three", "c")), FOLDERS)
        val b = home(main)
        sees(b.rclHistory, "Three")
        // Deleting Bills removes 77 from each row. One had only that folder, so it returns to Home
        // with "", while Two keeps "[78]" and stays off Home.
        menu(b.rclFolders, "Bills", R.id.textDelete)
        answer("Yes")
        sees(b.rclFolders, "Notes")
        sees(b.rclHistory, "Three", "One")
        assertEquals(listOf("", "[78]"), listOf(folderOf(1), folderOf(2)))
    }

    /** The folder screen of "Bills" (77), opened from the grid, over rows One and Two in it and Three outside. */
    private fun bills(): Pair<MainActivity, FoldersHistoryActivity> {
        val main = start(listOf(row(1, "One", "first text", "[77]"), row(2, "Two", "second text", "[77]"), row(3, "Three", "third")),
            FOLDERS)
        // Waits for both tiles before tapping Bills, then for both rows on its screen.
        sees(home(main).rclFolders, "Notes", "Bills")
        item(home(main).rclFolders, "Bills").performClick()
        val folder = AppRun.follow(main) as FoldersHistoryActivity
        sees(folder.binding.rclHistory, "Two", "One")
        return main to folder
    }

    @Test
    fun folderScreenSelectAllAndDelete() {
        val (main, f) = bills()
        val b = f.binding
        // Select All switches its label to deselect_all and hides the scan button while rows are
        // selected.
        selectAll(b.rclHistory, b.textSelectAll)
        assertEquals(listOf(app.getString(R.string.deselect_all), GONE), listOf(b.textSelectAll.text.toString(), b.layoutScan.visibility))
        b.layoutDelete.performClick()
        // Deleting every row shows the empty screen and the scan button again; the rows are gone
        // rather than sent to Home, which still lists only Three.
        answer("Yes")
        sees(b.rclHistory)
        assertEquals(listOf(VISIBLE, VISIBLE), listOf(b.layoutEmptyScreen.visibility, b.layoutScan.visibility))
        sees(home(main).rclHistory, "Three")
    }

    @Test
    fun folderScreenShareAndCopy() {
        val (_, f) = bills()
        val b = f.binding
        selectAll(b.rclHistory, b.textSelectAll)
        b.layoutShare.performClick()
        assertEquals(TEXTS, shared(f).toSet())
        // The scan button shows again once sharing ends the selection, so a new selection can
        // start for copy.
        until({ b.layoutScan.visibility }) { it == VISIBLE }
        selectAll(b.rclHistory, b.textSelectAll)
        b.layoutCopy.performClick()
        assertTrue(until(AppRun::clipboardText) { it.contains("File 2") }.let { c -> TEXTS.all { it in c } })
    }

    @Test
    fun folderScreenSendToOtherFolder() {
        val (main, f) = bills()
        selectAll(f.binding.rclHistory, f.binding.textSelectAll)
        f.binding.layoutFolder.performClick()
        // Sending to Notes replaces 77 with 78, so both rows leave this screen and stay off Home.
        tick("Notes")
        sees(f.binding.rclHistory)
        assertEquals(listOf("[78]", "[78]"), listOf(folderOf(1), folderOf(2)))
        sees(home(main).rclHistory, "Three")
    }

    @Test
    fun folderScreenRowPopupExtractsToHome() {
        val (main, f) = bills()
        // Extract removes the row from the folder, so One leaves this screen and joins Three on
        // Home.
        menu(f.binding.rclHistory, "One", R.id.layoutExtract)
        sees(f.binding.rclHistory, "Two")
        sees(home(main).rclHistory, "Three", "One")
    }

    /**
     * NATIVE graphics mode makes BitmapFactory decode real pixels for the page handed to the scan.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scanIntoThisFolderOrTheLimitDialog() {
        // The device setup and a rebuilt FirebaseChecks come before any activity starts, and the
        // network is online.
        AppRun.device()
        FirebaseChecks.getInstance(app).onDestroy()
        AppRun.online()
        val (_, f) = bills()
        // With no free scans left, the scan button starts nothing and shows the limit dialog, 5
        // used of 5 as "5/5".
        DataHolder.COUNTER_IMAGE_TEXT = 0
        f.binding.layoutScan.performClick()
        assertEquals(null, shadowOf(f).nextStartedActivity)
        assertEquals("5/5", dlg().findViewById<TextView>(R.id.tvPageCount).text.toString())

        // With 5 free scans the same button opens CameraActivity instead.
        DataHolder.COUNTER_IMAGE_TEXT = 5
        f.binding.layoutScan.performClick()
        val camera = shadowOf(f).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        AppRun.start(camera)
        // The captured page, as CameraActivity hands it on to the preview.
        DataHolder.bitmapArrayList = listOf(BitmapFactory.decodeFile(TestServer.textImage(File(app.cacheDir, "p.jpg"), "FOLDER PAGE TEXT").path))
        // The preview is started directly over the page set above, and its scan starts the next
        // activity once the work is done.
        val preview = AppRun.start(Intent(app, PreviewAndCropActivity::class.java))
        preview.findViewById<View>(R.id.btnScan).performClick()
        until({ shadowOf(preview).nextStartedActivity }) { it != null }
        // The new row, with an id above 3, joins the three stored ones. It lands in "[77]" because
        // the scan began on the Bills screen, and it holds the recognized text; the folder screen
        // then lists three rows.
        val scanned = Db.await(history.userMutableLiveData) { it.size == 4 }.single { it.id > 3 }
        until({ items(f.binding.rclHistory).size }) { it == 3 }
        assertEquals("[77]", scanned.folderUID)
        assertTrue(scanned.responseText, scanned.responseText.contains("FOLDER"))
    }
}
