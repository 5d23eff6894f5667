package et.image.text.converter.doc.ocr.scanner.pdf

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.FileProvider
import com.sun.net.httpserver.HttpServer
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PremiumActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ToolsConversionActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.ExcelPreviewActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.rendering.ImageType
import org.apache.pdfbox.rendering.PDFRenderer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Each tool of the Tools tab, from its tile to what the user gets, on images and a PDF made here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolsTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        TestServer.server
        AppRun.device()
        FirebaseChecks.getInstance(app).onDestroy()
        DataHolder.apply { COUNTER_OTHER_TOOLS = 2; COUNTER_IMAGE_TEXT = 5; COUNTER_IMAGE_EXCEL = 2; FILE_EXTENSION = "csv" }
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // FileProvider keeps the roots it read in a static cache: the storage is new for each test.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Public folders under the shared storage, as on a device.
        tmp.newFolder("sdcard").toPath().let { ShadowEnvironment.setExternalStorageDirectory(it); ShadowEnvironment.setExternalStoragePublicDirectory(it) }
    }

    @After
    fun closeDatabase() = Db.reset()

    /** The main screen on a later run, with the Tools tab opened. */
    private fun tools(): MainActivity {
        AppRun.follow(AppRun.launch())
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        main.findViewById<View>(R.id.layoutRecent).performClick()
        ShadowLooper.idleMainLooper()
        return main
    }

    /** The last activity started since the previous call (Robolectric keeps one record for the app), less permission requests. */
    private fun started(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .filter { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }.lastOrNull()

    private fun tap(a: Activity, id: Int): Intent? {
        started()
        a.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        return started()
    }

    private fun image(vararg lines: String) = TestServer.textImage(tmp.newFile(), *lines)
    private fun bitmap(vararg lines: String): Bitmap = BitmapFactory.decodeFile(image(*lines).path)

    /** Runs the main looper until [get] gives a value (network and OCR work ends there), ~30 s at most. */
    private fun <T> until(what: String, get: () -> T?): T {
        repeat(600) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("$what never came; last toast: " + ShadowToast.getTextOfLatestToast())
    }

    /** The history rows, once one holds each of [words] (rows of earlier tests may still be there). */
    private fun saved(vararg words: String): List<NewHistoryEntity> =
        Db.await(NewHistoryViewModel(app).userMutableLiveData) { rows -> words.all { w -> rows.any { w in it.responseText } } }

    /** The preview's Scan: each page recognized, saved as a history row, and the result screen opened. */
    private fun scan(preview: Activity, vararg words: String) {
        val next = tap(preview, R.id.btnScan) ?: until("the result screen") { started() }
        assertEquals(ResultActivity::class.java.name, next.component?.className ?: next.toString())
        saved(*words)
    }

    private fun clip() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun imageAndHandwritingTilesOpenTheCameraAndTheScanSavesTheText() {
        val main = tools()
        var camera: Intent? = null
        for ((tile, tool) in listOf(R.id.layoutImgToTxt to 0, R.id.layoutHandToTxt to 1)) {
            camera = tap(main, tile)!!
            assertEquals(CameraActivity::class.java.name, camera.component!!.className)
            assertEquals(listOf(tool, false), listOf(camera.getIntExtra("tool_num", -1), camera.getBooleanExtra("is_from_tools", true)))
        }
        AppRun.start(camera!!)
        // A captured page, as CameraActivity hands it on outside the tools.
        DataHolder.bitmapArrayList = listOf(bitmap("HELLO SCANNER WORLD"))
        scan(AppRun.start(Intent(app, PreviewAndCropActivity::class.java)), "SCANNER")
    }

    @Test
    @Config(shadows = [ShadowPdfProcessor::class])
    fun pdfToTextRendersThePickedPdfIntoThePreviewAndScansIt() {
        // A two-page PDF with printed words.
        val pdf = File(tmp.root, "report.pdf")
        PDDocument().use { doc ->
            for (words in listOf("QUARTERLY REPORT", "ANNUAL SUMMARY")) {
                val page = PDPage(PDRectangle.A4).also { doc.addPage(it) }
                PDPageContentStream(doc, page).use {
                    it.beginText(); it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 36f)
                    it.newLineAtOffset(50f, 700f); it.showText(words); it.endText()
                }
            }
            doc.save(pdf)
        }
        val main = tools()
        main.findViewById<View>(R.id.layoutPdfToTxt).performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(listOf(Intent.ACTION_OPEN_DOCUMENT, "application/pdf"),
            listOf(pick.intent.action, pick.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.single()))
        started()
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        val preview = started()?.let { AppRun.start(it) }
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), preview is PreviewAndCropActivity)
        assertEquals(2, DataHolder.bitmapArrayList!!.size)
        scan(preview!!, "QUARTERLY", "ANNUAL")
    }

    @Test
    fun batchTileOpensTheCameraInBatchModeAndEveryPageIsSaved() {
        BillingModel(app).setBasicPlan(true)
        val main = tools()
        val camera = AppRun.start(tap(main, R.id.layoutBatch)!!) as CameraActivity
        assertTrue(camera.isBatchMode)
        assertEquals(false, DataHolder.IS_BATCH_TOOL)
        DataHolder.bitmapArrayList = listOf(bitmap("FIRST PAGE HERE"), bitmap("SECOND PAGE THERE"))
        scan(AppRun.start(Intent(app, PreviewAndCropActivity::class.java)), "FIRST", "SECOND")
    }

    @Test
    fun imageToPdfDocAndTxtConvertTheTextAndOpenTheFile() {
        val main = tools()
        val viewer = ComponentName("org.viewer", "org.viewer.View")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            listOf("application/pdf", "application/msword", "text/plain").forEach { addDataType(it) }
        })
        val docs = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "TextScanner")
        for ((tile, tool, ext) in listOf(Triple(R.id.layoutPDF, 1, "pdf"), Triple(R.id.layoutDOC, 2, "doc"), Triple(R.id.layoutTXT, 4, "txt"))) {
            val camera = tap(main, tile)!!
            assertEquals(listOf(CameraActivity::class.java.name, tool, true),
                listOf(camera.component!!.className, camera.getIntExtra("tool_num", -1), camera.getBooleanExtra("is_from_tools", false)))
            // The captured page and the intent CameraActivity sends from the tools.
            DataHolder.bitmapArrayList = listOf(bitmap("INVOICE TOTAL PAID"))
            val conversion = AppRun.start(Intent(app, ToolsConversionActivity::class.java).putExtra("tool_num", tool))
            val name = conversion.findViewById<TextView>(R.id.textFileName)
            until("the .$ext file") { name.text.takeIf { it.endsWith(".$ext") } }
            val file = File(docs, name.text.toString())
            assertTrue(file.isFile)
            val head = String(file.readBytes().copyOf(4), Charsets.ISO_8859_1)
            assertEquals(mapOf("pdf" to "%PDF", "doc" to "\u00d0\u00cf\u0011\u00e0")[ext] ?: "INVO", head)
            val open = tap(conversion, R.id.btnYes)!!
            assertEquals(Intent.ACTION_VIEW, open.action)
            assertEquals("content", open.data!!.scheme)
            assertEquals(file.readText(Charsets.ISO_8859_1), app.contentResolver.openInputStream(open.data!!)!!.readBytes().toString(Charsets.ISO_8859_1))
        }
        Db.await(NewHistoryViewModel(app).userMutableLiveData) { rows ->
            rows.filter { "INVOICE" in it.responseText }.map { it.fileNameSaved!!.substringBeforeLast("_") }.toSet() == setOf("IMG_PDF", "IMG_DOC", "IMG_TXT")
        }
        // Two conversions used up the free PDF/DOC uses.
        main.findViewById<View>(R.id.layoutPDF).performClick()
        assertEquals("2/2", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textTotalScan).text.toString())
    }

    private fun table(a: Activity): List<List<String>> {
        val t = a.findViewById<TableLayout>(R.id.tableLayout)
        return (0 until t.childCount).map { r -> (t.getChildAt(r) as TableRow).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } } }
    }

    @Test
    fun imageToExcelShowsTheTableLetsItBeEditedExportedAndCopied() {
        val main = tools()
        val camera = tap(main, R.id.layoutXLS)!!
        assertEquals(listOf(3, true), listOf(camera.getIntExtra("tool_num", -1), camera.getBooleanExtra("is_from_tools", false)))
        assertEquals(View.GONE, AppRun.start(camera).findViewById<View>(R.id.layoutBatch).visibility)
        // The picture CameraActivity saves and hands on for tool 3.
        val photo = image("Name     City", "Alice     Paris")
        DataHolder.bitmapArrayList = listOf(BitmapFactory.decodeFile(photo.path))
        DataHolder.IMAGE_PATH = photo.path
        val excel = AppRun.start(Intent(app, ExcelPreviewActivity::class.java).putExtra("tool_num", 3))
        until("the table") { table(excel).takeIf { it.size == 3 } }
        assertEquals(listOf("Alice", "Paris"), table(excel)[2])

        excel.findViewById<View>(R.id.imgEdit).performClick()
        ((excel.findViewById<TableLayout>(R.id.tableLayout).getChildAt(2) as TableRow).getChildAt(1) as EditText).setText("Berlin")
        excel.findViewById<View>(R.id.layoutDone).performClick()
        excel.findViewById<View>(R.id.ivCopy).performClick()
        assertEquals("0\t1\nName\tCity\nAlice\tBerlin\n", clip())

        excel.findViewById<View>(R.id.layoutExport).performClick()
        assertEquals("0,1\nName,City\nAlice,Berlin\n", File(DataHolder.FILE_PATH_OPEN).readText())
        DataHolder.FILE_EXTENSION = "xls"
        excel.findViewById<View>(R.id.layoutExport).performClick()
        val sheet = jxl.Workbook.getWorkbook(File(DataHolder.FILE_PATH_OPEN)).getSheet(0)
        assertEquals("Berlin", sheet.getCell(1, 2).contents)
        val share = tap(excel, R.id.ivShare)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(1, DataHolder.COUNTER_IMAGE_EXCEL)
    }

    @Test
    fun summarizeReadsAPhotoAndShowsTheSummaryToCopy() {
        val main = tools()
        val screen = AppRun.start(tap(main, R.id.layoutSummarizeTxt)!!) as SummarizeActivity
        screen.binding.btnPhoto.performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(image("Rivers carry water to the sea.", "The weather was mild.", "Rivers and the sea shape the coast."))))
        val input = screen.binding.inputText
        until("the photo's text") { input.text.toString().takeIf { it.contains("Rivers") } }
        val result = AppRun.start(tap(screen, screen.binding.btnSummarize.id) ?: until("the summary") { started() }) as SummarizeResultActivity
        val summary = result.binding.edtSummarize.text.toString()
        assertTrue(summary, summary.isNotBlank() && input.text.toString().contains(summary.trim().substringBefore(".")))
        result.binding.layoutCopy.performClick()
        assertEquals(summary, clip())
        assertEquals(Intent.ACTION_CHOOSER, tap(result, result.binding.layoutShare.id)!!.action)
    }

    @Test
    fun imageFromAUrlOpensThePreviewAndABadUrlSaysSo() {
        val photo = image("FROM THE WEB").readBytes()
        val web = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        web.createContext("/photo.jpg") { it.sendResponseHeaders(200, photo.size.toLong()); it.responseBody.use { o -> o.write(photo) } }
        web.start()
        try {
            val main = tools()
            for (url in listOf("http://127.0.0.1:${web.address.port}/photo.jpg", "http://127.0.0.1:${web.address.port}/none.jpg")) {
                main.findViewById<View>(R.id.layoutURL).performClick()
                val dialog = ShadowDialog.getLatestDialog()
                dialog.findViewById<EditText>(R.id.edtFolderName).setText(url)
                dialog.findViewById<View>(R.id.btnAdd).performClick()
                if (url.endsWith("photo.jpg")) {
                    val next = until("the preview") { started() }
                    assertEquals(PreviewAndCropActivity::class.java.name, next.component!!.className)
                    assertEquals(900, DataHolder.bitmapArrayList!!.single().width)
                } else {
                    until("the message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Invalid URL or image failed to load" } }
                    assertEquals("InValid Image URL", dialog.findViewById<EditText>(R.id.edtFolderName).error.toString())
                }
            }
        } finally {
            web.stop(0)
        }
    }

    @Test
    fun lockedToolsWithoutAPurchaseShowTheLimitDialogOrTheOffer() {
        val main = tools()
        DataHolder.apply { COUNTER_OTHER_TOOLS = 0; COUNTER_IMAGE_TEXT = 0; COUNTER_IMAGE_EXCEL = 0 }
        for ((tile, used) in listOf(R.id.layoutPDF to "2/2", R.id.layoutTXT to "5/5", R.id.layoutXLS to "2/2")) {
            assertEquals(null, tap(main, tile))
            assertEquals(used, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textTotalScan).text.toString())
        }
        assertEquals(PremiumActivity::class.java.name, tap(main, R.id.layoutBatch)!!.component!!.className)
        val summarize = AppRun.start(tap(main, R.id.layoutSummarizeTxt)!!) as SummarizeActivity
        summarize.binding.inputText.setText("Some text to summarize.")
        summarize.binding.btnSummarize.performClick()
        assertEquals("5/5", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_freeLimit).text.toString())
    }

    @Test
    fun emptySummaryTextAndATableReplyThatIsNotJsonGiveTheScreensMessages() {
        DataHolder.COUNTER_IMAGE_TEXT = 5
        val summarize = AppRun.start(Intent(app, SummarizeActivity::class.java)) as SummarizeActivity
        summarize.binding.btnSummarize.performClick()
        assertEquals(app.getString(R.string._please_enter_text_to_summarize), ShadowToast.getTextOfLatestToast())
        assertEquals(null, started())

        DataHolder.IMAGE_PATH = image("Name     City").path
        val port = TestServer.server.port()
        TestServer.down {
            val fake = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            fake.createContext("/") { ex ->
                val body = if (ex.requestURI.path.endsWith("token")) """{"data":{"token":"t"}}"""
                else """{"candidates":[{"content":{"parts":[{"text":"Sorry, I see no table."}]}}]}"""
                ex.sendResponseHeaders(200, body.length.toLong())
                ex.responseBody.use { it.write(body.toByteArray()) }
            }
            fake.start()
            try {
                val excel = AppRun.start(Intent(app, ExcelPreviewActivity::class.java).putExtra("tool_num", 3))
                until("the message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Please try again" } }
                assertEquals(0, excel.findViewById<TableLayout>(R.id.tableLayout).childCount)
            } finally {
                fake.stop(0)
            }
        }
    }
}

/** PdfRenderer's engine on this JVM host, where Robolectric has no pdfium: PDFBox reads and draws the pages. */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
class ShadowPdfProcessor {
    private lateinit var doc: PDDocument

    @Implementation
    protected fun __constructor__() {}

    @Implementation
    protected fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        doc = Loader.loadPDF(FileInputStream(input.fileDescriptor).readBytes())
    }

    @Implementation
    protected fun getNumPages() = doc.numberOfPages

    @Implementation
    protected fun getPageWidth(page: Int) = doc.getPage(page).mediaBox.width.toInt()

    @Implementation
    protected fun getPageHeight(page: Int) = doc.getPage(page).mediaBox.height.toInt()

    @Implementation
    protected fun retainPage(page: Int) {}

    @Implementation
    protected fun releasePage(page: Int) {}

    @Implementation
    protected fun ensurePdfDestroyed() = doc.close()

    /** Draws the page over what the bitmap holds, as pdfium does (no background of its own). */
    @Implementation
    protected fun renderPage(page: Int, dest: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, edits: Boolean) {
        val img = PDFRenderer(doc).renderImage(page, dest.width / doc.getPage(page).mediaBox.width, ImageType.ARGB)
        val w = minOf(dest.width, img.width)
        val h = minOf(dest.height, img.height)
        val over = android.graphics.Bitmap.createBitmap(img.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888)
        android.graphics.Canvas(dest).drawBitmap(over, 0f, 0f, null)
    }
}
