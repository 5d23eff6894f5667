package et.image.text.converter.doc.ocr.scanner.pdf

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.*
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.*
import com.sun.net.httpserver.HttpServer
import com.zipoapps.premiumhelper.PremiumHelper
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.*
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.ExcelPreviewActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.*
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
import et.image.text.converter.doc.ocr.scanner.pdf.AppRun.until
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.*

/** Each tool of the Tools tab, from its tile to what the user gets, on images and a PDF made here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolsTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        AppRun.freeUser()
        DataHolder.FILE_EXTENSION = "csv"
        AppRun.online()
        // Public folders inside the shared storage, as on a device.
        tmp.newFolder("sdcard").toPath().let { ShadowEnvironment.setExternalStorageDirectory(it); ShadowEnvironment.setExternalStoragePublicDirectory(it) }
    }

    @After
    fun closeDatabase() = Db.reset()

    /** The main screen on a later run, on its Tools tab. */
    private fun tools(): MainActivity {
        AppRun.follow(AppRun.launch())
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        main.findViewById<View>(R.id.layoutRecent).performClick()
        ShadowLooper.idleMainLooper()
        return main
    }

    /** The last activity started since the last call (one record for the app), less permission requests. */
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
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()
    private fun camera(i: Intent) = listOf(i.component!!.className, i.getIntExtra("tool_num", -1), i.getBooleanExtra("is_from_tools", false))

    /** A web server on this machine: [answer] gives the body for a path, or null for 404. */
    private fun serve(port: Int, answer: (String) -> ByteArray?) = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { ex -> val b = answer(ex.requestURI.path); ex.sendResponseHeaders(if (b == null) 404 else 200, b?.size?.toLong() ?: -1); ex.responseBody.use { b?.let(it::write) } }
        start()
    }

    /** The history rows, once they hold what [ok] asks (earlier tests' rows may be there too). */
    private fun saved(ok: (List<NewHistoryEntity>) -> Boolean) = Db.await(NewHistoryViewModel(app).userMutableLiveData, ok)

    /** The preview's Scan: the pages recognized, saved as history rows, and the result screen opened. */
    private fun scan(preview: Activity, vararg words: String) {
        val next = tap(preview, R.id.btnScan) ?: until("the result screen") { started() }
        assertEquals(ResultActivity::class.java.name, next.component?.className ?: next.toString())
        saved { rows -> words.all { w -> rows.any { w in it.responseText } } }
    }

    @Test
    fun imageAndHandwritingTilesOpenTheCameraAndTheScanSavesTheText() {
        val main = tools()
        for ((tile, tool) in listOf(R.id.layoutImgToTxt to 0, R.id.layoutHandToTxt to 1)) {
            assertEquals(listOf(CameraActivity::class.java.name, tool, false), camera(tap(main, tile)!!))
        }
        // A captured page, handed on as CameraActivity does outside the tools.
        DataHolder.bitmapArrayList = listOf(bitmap("HELLO SCANNER WORLD"))
        scan(AppRun.start(Intent(app, PreviewAndCropActivity::class.java)), "SCANNER")
    }

    @Test
    @Config(shadows = [ShadowPdfProcessor::class])
    fun pdfToTextRendersThePickedPdfIntoThePreviewAndScansIt() {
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
        assertEquals("application/pdf", pick.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.single())
        started()
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        val preview = started() ?: throw AssertionError(ShadowToast.getTextOfLatestToast())
        assertEquals(2, DataHolder.bitmapArrayList!!.size)
        scan(AppRun.start(preview), "QUARTERLY", "ANNUAL")
    }

    @Test
    fun batchTileOpensTheCameraInBatchModeAndEveryPageIsSaved() {
        BillingModel(app).setBasicPlan(true)
        PremiumHelper.getInstance().preferences.activePurchase = true
        val camera = try {
            AppRun.start(tap(tools(), R.id.layoutBatch)!!) as CameraActivity
        } finally {
            PremiumHelper.getInstance().preferences.activePurchase = false
        }
        assertTrue(camera.isBatchMode)
        DataHolder.bitmapArrayList = listOf(bitmap("FIRST PAGE HERE"), bitmap("SECOND PAGE THERE"))
        scan(AppRun.start(Intent(app, PreviewAndCropActivity::class.java)), "FIRST", "SECOND")
    }

    @Test
    fun imageToPdfDocAndTxtConvertTheTextAndOpenTheFile() {
        val main = tools()
        val viewer = ComponentName("org.viewer", "org.viewer.View").also { shadowOf(app.packageManager).addActivityIfNotPresent(it) }
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); listOf("application/pdf", "application/msword", "text/plain").forEach { addDataType(it) }
        })
        val docs = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "TextScanner")
        for ((tile, tool, ext) in listOf(Triple(R.id.layoutPDF, 1, "pdf"), Triple(R.id.layoutDOC, 2, "doc"), Triple(R.id.layoutTXT, 4, "txt"))) {
            assertEquals(listOf(CameraActivity::class.java.name, tool, true), camera(tap(main, tile)!!))
            // The captured page and the intent CameraActivity sends from the tools.
            DataHolder.bitmapArrayList = listOf(bitmap("INVOICE TOTAL PAID"))
            val conversion = AppRun.start(Intent(app, ToolsConversionActivity::class.java).putExtra("tool_num", tool))
            val name = conversion.findViewById<TextView>(R.id.textFileName)
            val file = File(docs, until("the .$ext file") { name.text.toString().takeIf { it.endsWith(".$ext") } })
            val head = String(file.readBytes().copyOf(4), Charsets.ISO_8859_1)
            assertEquals(mapOf("pdf" to "%PDF", "doc" to "\u00d0\u00cf\u0011\u00e0", "txt" to "INVO")[ext], head)
            val open = tap(conversion, R.id.btnYes)!!
            assertEquals(Intent.ACTION_VIEW, open.action)
            assertTrue(file.readBytes().contentEquals(app.contentResolver.openInputStream(open.data!!)!!.readBytes()))
        }
        saved { rows -> rows.filter { "INVOICE" in it.responseText }.map { it.fileNameSaved!!.substringBeforeLast("_") }.toSet() == setOf("IMG_PDF", "IMG_DOC", "IMG_TXT") }
        // The two conversions used up the free PDF/DOC uses.
        main.findViewById<View>(R.id.layoutPDF).performClick()
        assertEquals("2/2", dialogText(R.id.textTotalScan))
    }

    @Test
    fun imageToExcelShowsTheTableLetsItBeEditedExportedAndCopied() {
        assertEquals(listOf(CameraActivity::class.java.name, 3, true), camera(tap(tools(), R.id.layoutXLS)!!))
        // The picture CameraActivity saves and hands on for tool 3.
        val photo = image("Name     City", "Alice     Paris")
        DataHolder.bitmapArrayList = listOf(BitmapFactory.decodeFile(photo.path))
        DataHolder.IMAGE_PATH = photo.path
        val excel = AppRun.start(Intent(app, ExcelPreviewActivity::class.java).putExtra("tool_num", 3))
        val table = excel.findViewById<TableLayout>(R.id.tableLayout)
        fun cell(r: Int, c: Int) = (table.getChildAt(r) as TableRow).getChildAt(c) as TextView
        until("the table") { table.takeIf { it.childCount == 3 } }
        assertEquals(listOf("Alice", "Paris"), listOf(cell(2, 0).text.toString(), cell(2, 1).text.toString()))

        excel.findViewById<View>(R.id.imgEdit).performClick()
        (cell(2, 1) as EditText).setText("Berlin, Mitte")
        excel.findViewById<View>(R.id.layoutDone).performClick()
        excel.findViewById<View>(R.id.ivCopy).performClick()
        assertEquals("0\t1\nName\tCity\nAlice\tBerlin, Mitte\n", AppRun.clipboardText())
        excel.findViewById<View>(R.id.layoutExport).performClick()
        assertEquals("0,1\nName,City\nAlice,\"Berlin, Mitte\"\n", File(DataHolder.FILE_PATH_OPEN).readText())
        DataHolder.FILE_EXTENSION = "xls"
        excel.findViewById<View>(R.id.layoutExport).performClick()
        assertEquals("Berlin, Mitte", jxl.Workbook.getWorkbook(File(DataHolder.FILE_PATH_OPEN)).getSheet(0).getCell(1, 2).contents)
        assertEquals(Intent.ACTION_CHOOSER, tap(excel, R.id.ivShare)!!.action)
        assertEquals(1, DataHolder.COUNTER_IMAGE_EXCEL)
    }

    @Test
    fun summarizeReadsAPhotoAndShowsTheSummaryToCopyAndShare() {
        val first = AppRun.start(tap(tools(), R.id.layoutSummarizeTxt)!!) as SummarizeActivity
        // Summarize's camera: the picture goes straight back to Summarize, which reads it into its field.
        val camera = AppRun.start(tap(first, first.binding.btnCamera.id)!!) as CameraActivity
        System.setProperty("camera_image", image("Clouds bring rain.").path)
        val fromCamera = try {
            AppRun.start(tap(camera, R.id.imgCapture) ?: until("the summarize screen") { started() }) as SummarizeActivity
        } finally {
            System.clearProperty("camera_image")
        }
        until("the picture's text") { fromCamera.binding.inputText.text.toString().takeIf { "Clouds" in it } }
        val screen = AppRun.start(Intent(app, SummarizeActivity::class.java)) as SummarizeActivity
        screen.binding.btnPhoto.performClick()
        val photo = image("Rivers carry water to the sea.", "The weather was mild.", "Rivers and the sea shape the coast.")
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val input = screen.binding.inputText
        until("the photo's text") { input.text.toString().takeIf { "Rivers" in it } }
        val result = AppRun.start(tap(screen, screen.binding.btnSummarize.id) ?: until("the summary") { started() }) as SummarizeResultActivity
        val summary = result.binding.edtSummarize.text.toString()
        assertTrue(summary, summary.isNotBlank() && summary.trim().substringBefore(".") in input.text.toString())
        result.binding.layoutCopy.performClick()
        assertEquals(summary, AppRun.clipboardText())
        assertEquals(Intent.ACTION_CHOOSER, tap(result, result.binding.layoutShare.id)!!.action)
        result.binding.btnBack.performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun imageFromAUrlOpensThePreviewAndABadUrlSaysSo() {
        val photo = image("FROM THE WEB").readBytes()
        val web = serve(0) { if (it == "/photo.jpg") photo else null }
        try {
            val main = tools()
            for (path in listOf("photo.jpg", "none.jpg")) {
                main.findViewById<View>(R.id.layoutURL).performClick()
                val field = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edtFolderName)
                field.setText("http://127.0.0.1:${web.address.port}/$path")
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAdd).performClick()
                if (path == "photo.jpg") {
                    assertEquals(PreviewAndCropActivity::class.java.name, until("the preview") { started() }.component!!.className)
                    assertEquals(900, DataHolder.bitmapArrayList!!.single().width)
                } else {
                    until("the message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Invalid URL or image failed to load" } }
                    assertEquals("InValid Image URL", field.error.toString())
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
            assertEquals(used, dialogText(R.id.textTotalScan))
        }
        assertEquals(PremiumActivity::class.java.name, tap(main, R.id.layoutBatch)!!.component!!.className)
        val summarize = AppRun.start(tap(main, R.id.layoutSummarizeTxt)!!) as SummarizeActivity
        summarize.binding.inputText.setText("Some text to summarize.")
        summarize.binding.btnSummarize.performClick()
        assertEquals("5/5", dialogText(R.id.tv_freeLimit))
    }

    @Test
    fun emptySummaryTextAndATableReplyThatIsNotJsonGiveTheScreensMessages() {
        val summarize = AppRun.start(Intent(app, SummarizeActivity::class.java)) as SummarizeActivity
        assertEquals(null, tap(summarize, summarize.binding.btnSummarize.id))
        assertEquals(app.getString(R.string._please_enter_text_to_summarize), ShadowToast.getTextOfLatestToast())

        DataHolder.IMAGE_PATH = image("Name     City").path
        val port = TestServer.port
        TestServer.down {
            // A model reply of plain words where the table's JSON belongs.
            val fake = serve(port) {
                (if (it.endsWith("token")) """{"data":{"token":"t"}}""" else """{"candidates":[{"content":{"parts":[{"text":"Sorry, I see no table."}]}}]}""").toByteArray()
            }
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

    @Implementation protected fun __constructor__() {}

    @Implementation protected fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        doc = Loader.loadPDF(FileInputStream(input.fileDescriptor).readBytes())
    }

    @Implementation protected fun getNumPages() = doc.numberOfPages

    @Implementation protected fun getPageWidth(page: Int) = doc.getPage(page).mediaBox.width.toInt()

    @Implementation protected fun getPageHeight(page: Int) = doc.getPage(page).mediaBox.height.toInt()

    @Implementation protected fun retainPage(page: Int) {}

    @Implementation protected fun releasePage(page: Int) {}

    @Implementation protected fun ensurePdfDestroyed() = doc.close()

    // Draws over what the bitmap holds, as pdfium does: no page background of its own.
    @Implementation protected fun renderPage(page: Int, dest: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, edits: Boolean) {
        val img = PDFRenderer(doc).renderImage(page, dest.width / doc.getPage(page).mediaBox.width, ImageType.ARGB)
        val (w, h) = minOf(dest.width, img.width) to minOf(dest.height, img.height)
        Canvas(dest).drawBitmap(Bitmap.createBitmap(img.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888), 0f, 0f, null)
    }
}
