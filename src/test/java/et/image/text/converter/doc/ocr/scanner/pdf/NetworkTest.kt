package et.image.text.converter.doc.ocr.scanner.pdf

import android.util.Base64
import et.image.text.converter.doc.ocr.scanner.pdf.API.Translation.ConversionAPI.ConversionAPIViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.API.Translation.TranslateViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextRepository
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local.GeminiRepository
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each API of the app through its repository or view model, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun server() {
        TestServer.port
    }

    @Test
    fun imageToTextRecognizesThePrintedWords() {
        val image = TestServer.textImage(tmp.newFile("page.jpg"), "HELLO SCANNER WORLD")
        val vm = ImageTextViewModel(ImageTextRepository())
        vm.error.observeForever { throw AssertionError("upload failed: $it") }
        vm.uploadImage(image)
        assertTrue(Db.await(vm.imageText) { true }.contains("SCANNER"))

    }

    @Test
    fun conversionAnswersTheUrlOfTheConvertedFile() {
        val txt = tmp.newFile("TS_1.txt").apply { writeText("Quarterly notes\nSecond line") }
        val url = Db.await(ConversionAPIViewModel().uploadFile(txt, "pdf")) { true }
        assertTrue(String(URL(url).readBytes().copyOf(4)) == "%PDF")
    }

    @Test
    fun translationGivesTheTextOrTheErrorStatus() {
        val vm = TranslateViewModel()
        vm.translateText("en", "es", "The house is big.")
        assertEquals("La casa es grande.", Db.await(vm.translateResult) { true }.getOrThrow())
        vm.translateText("en", "ar", "The house is big.")
        assertEquals("Error 422", Db.await(vm.translateResult) { it.isFailure }.exceptionOrNull()?.message)
    }

    @Test
    fun geminiSummarizesTextAndReadsATableFromAnImage() = runBlocking {
        val repo = GeminiRepository()
        val text = "Rivers carry water to the sea. The weather was mild. Rivers and the sea shape the coast."
        val summary = repo.sendTextQuery("Please summarize the following text: $text").getOrThrow()
        assertTrue(summary.isNotBlank() && text.contains(summary.trim().substringBefore(".")))

        val image = TestServer.textImage(tmp.newFile("table.jpg"), "Name     City", "Alice     Paris")
        val b64 = Base64.encodeToString(image.readBytes(), Base64.NO_WRAP)
        val rows = JSONArray(repo.extractTextFromBase64(b64).getOrThrow())
        assertEquals("Alice", rows.getJSONObject(1).getString("0"))
        assertEquals("Paris", rows.getJSONObject(1).getString("1"))
    }

    @Test
    fun anUnreachableServerEndsInTheErrorOfEachCall() {
        val image = TestServer.textImage(tmp.newFile("page.jpg"), "NO SERVER HERE")
        TestServer.down {
            val vm = ImageTextViewModel(ImageTextRepository())
            vm.uploadImage(image)
            assertEquals("Network error. Please check your connection.", Db.await(vm.error) { true })
            val translate = TranslateViewModel()
            translate.translateText("en", "es", "The house is big.")
            assertTrue(Db.await(translate.translateResult) { true }.exceptionOrNull() is java.io.IOException)
        }
    }
}
