/*
 * Shows scanned text one page at a time in a ViewPager. The page set comes from
 * DataHolder.scannedDataList, and the current record is picked by SharedViewModel emissions, page
 * swipes and the Next and Previous buttons. Whenever the record id changes, fetchDataByID switches
 * to that record's LiveData, which supplies the pin state and the image path used for spreadsheet
 * export. Export takes three routes: TXT is written straight to the public Documents/TextScanner
 * folder; document formats upload a temporary text file through ConversionAPIViewModel and
 * download the converted result with OkHttp; spreadsheet formats send the page image, base64
 * encoded, to callExcelFile. Free use is metered by DataHolder counters and FirebaseChecks
 * decrements, and isProcessing blocks further export taps while a spreadsheet request runs.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.nl.languageid.LanguageIdentification
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.API.Translation.ConversionAPI.ConversionAPIViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.ResultPagerAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local.GeminiRepository
import et.image.text.converter.doc.ocr.scanner.pdf.Models.ScannedDataModel
import et.image.text.converter.doc.ocr.scanner.pdf.Models.SharedViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.ToolAnalyticsLogger
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivityResultBinding
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.BottomSheetExportBinding
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.BottomSheetFontSizeBinding
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.ReusableMethodsClass
import app.export.LoadingDialog
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.callExcelFile as exportExcelFile

/**
 * Result screen for scanned pages. It shows one page per ViewPager item and offers copy, share,
 * translate, font size, pinning and export to text, document and spreadsheet formats. Page data
 * comes from DataHolder.scannedDataList and from SharedViewModel emissions.
 */
class ResultActivity : AppCompatActivity() {

    /**
     * Set in onCreate before anything else runs; every handler, observer and callback below
     * reaches its views through this binding.
     */
    lateinit var binding : ActivityResultBinding
    /**
     * Created on first use; hitAPI shows it before the upload, and it is dismissed when the upload
     * yields no URL or when the download finishes or fails.
     */
    val progressDialog : LoadingDialog by lazy { LoadingDialog(this) }
    /**
     * Activity-scoped, and the same instance is handed to each ResultPagerAdapter, so the pages
     * and this activity share its LiveData for text, position and font size.
     */
    val sharedViewModel: SharedViewModel by viewModels()
    val newHistoryViewModel: NewHistoryViewModel by viewModels()
    val conversionAPIViewModel: ConversionAPIViewModel by viewModels()
    /**
     * Supplies the counter decrements that follow each successful export made without an active
     * purchase.
     */
    val firebaseChecks: FirebaseChecks by lazy { FirebaseChecks.getInstance(this) }
    val sharedPrefUtils : SharedPrefUtils by lazy { SharedPrefUtils(this) }
    val billingModel by lazy { BillingModel(this) }
    /**
     * Replaced on every scannedLiveData emission by updateViewPager; the export and translate
     * handlers read the visible page through it, so they need at least one emission first.
     */
    private lateinit var viewPagerAdapter: ResultPagerAdapter
    /**
     * The record LiveData now being observed, kept so fetchDataByID can detach it before it
     * observes a new id.
     */
    private var recordLiveData: LiveData<*>? = null

    /**
     * Copy of the stored record's pin flag, written by fetchDataByID, which also restyles the pin
     * button from it.
     */
    var isPinned: Boolean = false
    /**
     * Text of the current page; updated by emissions and page selection, and re-read from the page
     * view before translation and most exports.
     */
    var selectedText: String = ""
    /**
     * Language code sent to TranslationActivity; it stays or falls back to en when detection fails
     * or returns und.
     */
    var detectedLanguageCode: String = "en"

    /**
     * Read once in onCreate from preferences; it only chooses the dark border drawable for a
     * pinned button.
     */
    var isDarkMode = false
    /**
     * Font step from 0 to 5, stored by Apply and restored when the sheet reopens; the size is 14 +
     * 2 × step.
     */
    var progressValue = 0
    /**
     * True after Apply, so the sheet's dismiss listener keeps the chosen size instead of resetting
     * it to 14.
     */
    var isApplied = false
    /**
     * Id of the shown record; onPageSelected compares against it so a record is fetched again only
     * when the id really changes.
     */
    var uid: Long = 0
    /**
     * Filled from the fetched record; callExcelFile reads this file and sends its bytes base64
     * encoded.
     */
    var imagePath: String = ""

    /**
     * Set while a spreadsheet request runs; every export handler in the sheet does nothing while
     * it is true.
     */
    var isProcessing = false
    /**
     * Zero-based index of the shown page, kept in step with the pager by the buttons and by
     * onPageSelected.
     */
    var counter = 0
    /**
     * Page count taken from DataHolder at creation; it bounds the Next button and hides the
     * counter row when it is 1.
     */
    var listSize = 0
    var selectedBitmap: Bitmap? = null

    private val TAG = "ResultActivity"

    /**
     * Wires the views, observers and buttons; the pager itself is built only when scannedLiveData
     * emits, not here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge drawing is switched on only from API 35; older versions keep the default
        // system-bar layout and padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The top inset pads the app bar and the bottom inset pads the ad container, so
                // neither sits under a system bar.
                binding.appbar.setPadding(0, bars.top, 0, 0)
                binding.adViewContainer.setPadding(0, 0, 0, bars.bottom)
                // Returned as is rather than consumed, so child views still receive the same
                // insets.
                insets
            }
        }
        val list = DataHolder.scannedDataList
        // A null list counts as zero pages, which keeps the Next button from ever advancing.
        listSize = list?.size ?: 0
        isDarkMode = sharedPrefUtils.getBoolean("isDarkMood", false)
        println("ScanListSize::$list")
        // With one page there is nothing to step through, so the Next and Previous counter row is
        // hidden.
        if (listSize == 1) {
            binding.layoutCounters.visibility = View.GONE
        }
        // Reports the starting index 0 to the view model before any observer is attached.
        sharedViewModel.clickCounter(counter)
        // Each emission refreshes the selected text, image and record id, re-reads the record by
        // id and rebuilds the pager from DataHolder. Language detection runs only for non-empty
        // text, so an empty page keeps the previous code.
        sharedViewModel.scannedLiveData.observe(this) { model ->
            selectedText = model.text
            selectedBitmap = model.bitmap
            // fetchDataByID reads this field, so it has to be set before the call on the next
            // line.
            uid = model.uid
            fetchDataByID()
            // The !! requires DataHolder.scannedDataList to be non-null whenever an emission
            // arrives, or this observer throws.
            updateViewPager(DataHolder.scannedDataList!!)
            if (selectedText.isNotEmpty()) {
                identifyLanguageWithStringInput(selectedText)
            }
        }
        // The view model supplies a finished label, which is shown unchanged; onPageSelected
        // writes the same view directly.
        sharedViewModel.position.observe(this) {
            binding.textCounter.text = it
        }
        // Each button hands off to a handler below; none of the handlers uses the View it
        // receives.
        binding.apply {
            btnCopy.setOnClickListener {
                onCreateCopyClick(it)
            }
            btnShare.setOnClickListener {
                onCreateShareClick(it)
            }
            btnExport.setOnClickListener {
                onCreateExportTextClick(it)
            }
            btnPin.setOnClickListener {
                onCreateTogglePinClick(it)
            }
            btnCounterMinus.setOnClickListener {
                onCreatePreviousClick(it)

            }
            btnTranslate.setOnClickListener {
                onCreateTranslateClick(it)
            }
            btnSize.setOnClickListener {
                onCreateFontSizeClick(it)
            }
            btnBack.setOnClickListener {
                onCreateCloseClick(it)
            }
            btnCounterPlus.setOnClickListener {
                onCreateNextClick(it)
            }
        }
        // Back finishes this activity directly, exactly as the close button does.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        PhUtils.onHappyMoment(this@ResultActivity)

    }

    /**
     * Re-reads the visible page only when the stored text is non-empty, then opens
     * TranslationActivity with that text and the detected language code.
     */
    private fun onCreateTranslateClick(it: View) {
        if (selectedText.isNotEmpty()) {

            // Takes the text from the visible page view rather than from the stored model text.
            selectedText = viewPagerAdapter.getPageView(binding.viewpager.currentItem)?.text.toString()
            val i = Intent(this@ResultActivity, TranslationActivity::class.java).apply {
                putExtra("lang_code", detectedLanguageCode)
                putExtra("text", selectedText)
            }
            startActivity(i)
        } else {
            Toast.makeText(this, "Nothing to Translate!", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * The export sheet opens only when the visible page has text; an empty page shows a toast
     * instead.
     */
    private fun onCreateExportTextClick(it: View) {
        ToolAnalyticsLogger.logToolClick("Text_Action", "Export Text")
        selectedText = viewPagerAdapter.getPageView(binding.viewpager.currentItem)?.text.toString()

        if (selectedText.isNotEmpty()) {
            bottomSheetExport()
        } else {
            Toast.makeText(this, "Nothing to export!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Copies selectedText, the text last recorded for the current page, without reading the page
     * view again.
     */
    private fun onCreateCopyClick(it: View) {
        ToolAnalyticsLogger.logToolClick("Text_Action", "Copy Text")
        setClipboard(selectedText)
    }

    /**
     * Writes the text to a file named TS_<millis>.txt in internal storage and shares it through
     * FileProvider; createTextFile returns null on an IOException, and the !! then throws.
     */
    private fun onCreateShareClick(it: View) {
        ToolAnalyticsLogger.logToolClick("Text_Action", "Share Text")
        if (selectedText.isNotEmpty()) {
            val textFileList = ArrayList<File>()
            textFileList.add(
                createTextFile("TS_${System.currentTimeMillis()}", selectedText)!!
            )
            shareTextFiles(textFileList)
        } else {
            Toast.makeText(this, "Nothing to Share!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onCreateCloseClick(it: View) {
        finish()
    }

    private fun onCreateFontSizeClick(it: View) {
        bottomSheetFontSize()
    }

    /**
     * Pinning runs on the IO dispatcher in a scope not bound to this activity; the pin button is
     * restyled in fetchDataByID when the record LiveData emits.
     */
    private fun onCreateTogglePinClick(it: View) {
        CoroutineScope(Dispatchers.IO).launch {
            togglePinned(this@ResultActivity)
        }
    }

    /**
     * Stops at the last index: with 3 pages the counter goes 0, 1, 2 and further taps do nothing.
     * The view model hears the new index before the pager moves.
     */
    private fun onCreateNextClick(it: View) {
        if (counter < listSize - 1) {
            counter++
            sharedViewModel.clickCounter(counter)
            binding.viewpager.currentItem = counter
        }
    }

    /**
     * Stops at index 0, so the first page never wraps round to the last.
     */
    private fun onCreatePreviousClick(it: View) {
        if (counter > 0) {
            counter--
            sharedViewModel.clickCounter(counter)
            binding.viewpager.currentItem = counter
        }
    }

    /**
     * Builds the export sheet. Lock views and premium icons follow the same conditions the click
     * handlers check: document formats open with an active purchase or DataHolder.COUNTER_OTHER_TOOLS > 0, and
     * spreadsheet formats open when DataHolder.COUNTER_IMAGE_EXCEL > 0.
     */
    private fun bottomSheetExport() {
        // The sheet is shown first and the lock overlays and premium icons are set afterwards;
        // each row's handler receives the dialog so it can close it.
        val exportSheetBinding = BottomSheetExportBinding.inflate(layoutInflater)
        val view = exportSheetBinding.root
        val bottomSheetDialog = BottomSheetDialog(this@ResultActivity)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()

        println("DataCounter:::${DataHolder.COUNTER_IMAGE_EXCEL}")
        val isPurchaseActive = PhUtils.hasActivePurchase()
        // PDF, DOC, RTF, ODT, HTML and DOCX are locked only when there is no active purchase and
        // DataHolder.COUNTER_OTHER_TOOLS is 0 or less.
        if (!isPurchaseActive && DataHolder.COUNTER_OTHER_TOOLS <= 0) {
            exportSheetBinding.viewPDF.visibility = View.VISIBLE
            exportSheetBinding.viewDOC.visibility = View.VISIBLE
            exportSheetBinding.viewRTF.visibility = View.VISIBLE
            exportSheetBinding.viewODT.visibility = View.VISIBLE
            exportSheetBinding.viewHTML.visibility = View.VISIBLE
            exportSheetBinding.viewDOCX.visibility = View.VISIBLE
            exportSheetBinding.icProPDF.visibility = View.VISIBLE
            exportSheetBinding.icProDOC.visibility = View.VISIBLE
            exportSheetBinding.icProRTF.visibility = View.VISIBLE
            exportSheetBinding.icProODT.visibility = View.VISIBLE
            exportSheetBinding.icProHTML.visibility = View.VISIBLE
            exportSheetBinding.icProDOCX.visibility = View.VISIBLE
        } else {
            exportSheetBinding.viewPDF.visibility = View.GONE
            exportSheetBinding.viewDOC.visibility = View.GONE
            exportSheetBinding.viewRTF.visibility = View.GONE
            exportSheetBinding.viewODT.visibility = View.GONE
            exportSheetBinding.viewHTML.visibility = View.GONE
            exportSheetBinding.viewDOCX.visibility = View.GONE
            exportSheetBinding.icProPDF.visibility = View.GONE
            exportSheetBinding.icProDOC.visibility = View.GONE
            exportSheetBinding.icProXLS.visibility = View.GONE
            exportSheetBinding.icProRTF.visibility = View.GONE
            exportSheetBinding.icProCSV.visibility = View.GONE
            exportSheetBinding.icProODT.visibility = View.GONE
            exportSheetBinding.icProXLSX.visibility = View.GONE
            exportSheetBinding.icProHTML.visibility = View.GONE
            exportSheetBinding.icProDOCX.visibility = View.GONE
        }

        // Purchase state is read again for the spreadsheet block.
        val isPurchaseActive1 = PhUtils.hasActivePurchase()
        // Spreadsheet formats are unlocked whenever DataHolder.COUNTER_IMAGE_EXCEL > 0. Purchase state only
        // decides whether every premium icon is hidden as well.
        if (isPurchaseActive1 && DataHolder.COUNTER_IMAGE_EXCEL > 0) {
            exportSheetBinding.viewXLSX.visibility = View.GONE
            exportSheetBinding.viewCSV.visibility = View.GONE
            exportSheetBinding.viewXLS.visibility = View.GONE
            exportSheetBinding.icProPDF.visibility = View.GONE
            exportSheetBinding.icProDOC.visibility = View.GONE
            exportSheetBinding.icProXLS.visibility = View.GONE
            exportSheetBinding.icProRTF.visibility = View.GONE
            exportSheetBinding.icProCSV.visibility = View.GONE
            exportSheetBinding.icProODT.visibility = View.GONE
            exportSheetBinding.icProXLSX.visibility = View.GONE
            exportSheetBinding.icProHTML.visibility = View.GONE
            exportSheetBinding.icProDOCX.visibility = View.GONE
        } else if (DataHolder.COUNTER_IMAGE_EXCEL > 0) {
            exportSheetBinding.viewXLSX.visibility = View.GONE
            exportSheetBinding.viewCSV.visibility = View.GONE
            exportSheetBinding.viewXLS.visibility = View.GONE
            exportSheetBinding.icProXLS.visibility = View.GONE
            exportSheetBinding.icProXLSX.visibility = View.GONE
            exportSheetBinding.icProCSV.visibility = View.GONE
        } else {
            exportSheetBinding.viewXLSX.visibility = View.VISIBLE
            exportSheetBinding.viewCSV.visibility = View.VISIBLE
            exportSheetBinding.viewXLS.visibility = View.VISIBLE
            exportSheetBinding.icProXLS.visibility = View.VISIBLE
            exportSheetBinding.icProXLSX.visibility = View.VISIBLE
            exportSheetBinding.icProCSV.visibility = View.VISIBLE
        }

        // Document rows get only the dialog; spreadsheet rows also get the sheet binding, so
        // progress can show inside their own row.
        exportSheetBinding.layoutPDF.setOnClickListener { bottomSheetExportPdf(bottomSheetDialog, it) }
        exportSheetBinding.layoutTxt.setOnClickListener { bottomSheetExportTxt(bottomSheetDialog, it) }
        exportSheetBinding.layoutDoc.setOnClickListener { bottomSheetExportDoc(bottomSheetDialog, it) }
        exportSheetBinding.layoutXls.setOnClickListener { bottomSheetExportXls(exportSheetBinding, bottomSheetDialog, it) }
        exportSheetBinding.layoutRTF.setOnClickListener { bottomSheetExportRtf(bottomSheetDialog, it) }
        exportSheetBinding.layoutCSV.setOnClickListener { bottomSheetExportCsv(exportSheetBinding, bottomSheetDialog, it) }
        exportSheetBinding.layoutODT.setOnClickListener { bottomSheetExportOdt(bottomSheetDialog, it) }
        exportSheetBinding.layoutXLSX.setOnClickListener { bottomSheetExportXlsx(exportSheetBinding, bottomSheetDialog, it) }
        exportSheetBinding.layoutHTML.setOnClickListener { bottomSheetExportHtml(bottomSheetDialog, it) }
        exportSheetBinding.layoutDOCX.setOnClickListener { bottomSheetExportDocx(bottomSheetDialog, it) }
    }

    /**
     * TXT has no purchase or counter gate here; it writes the file on the device and closes the
     * sheet.
     */
    private fun bottomSheetExportTxt(dialog: BottomSheetDialog, it: View) {
        if (!isProcessing) {
            selectedText = viewPagerAdapter.getPageView(binding.viewpager.currentItem)?.text.toString()
            createAndSaveTextFile(selectedText)
            dialog.dismiss()
        }
    }

    private fun bottomSheetExportPdf(dialog: BottomSheetDialog, it: View) {
        if (!isProcessing) {
            // Allowed with an active purchase or DataHolder.COUNTER_OTHER_TOOLS > 0; otherwise the premium
            // offering opens with a source tag naming the format. The sheet closes either way, and
            // hitAPI shows its own progress dialog.
            if (PhUtils.hasActivePurchase() || DataHolder.scannedDataList.let { DataHolder.COUNTER_OTHER_TOOLS > 0 }) {
                selectedText = viewPagerAdapter.getPageView(binding.viewpager.currentItem)?.text.toString()
                hitAPI(selectedText, "pdf")
            } else {
                PhUtils.showPremiumOffering(this, "result_pdf")
            }
            dialog.dismiss()
        }
    }

    /**
     * Same gate and flow as PDF; only the format sent to hitAPI and the premium source tag differ.
     */
    private fun bottomSheetExportDoc(dialog: BottomSheetDialog, it: View) {
        if (!isProcessing) {
            if (PhUtils.hasActivePurchase() || DataHolder.scannedDataList.let { DataHolder.COUNTER_OTHER_TOOLS > 0 }) {
                selectedText = viewPagerAdapter.getPageView(binding.viewpager.currentItem)?.text.toString()
                hitAPI(selectedText, "doc")
            } else {
                PhUtils.showPremiumOffering(this, "result_doc")
            }
            dialog.dismiss()
        }
    }

    /**
     * Both allowed branches set the format and start the request, so the deciding condition is
     * DataHolder.COUNTER_IMAGE_EXCEL > 0. The sheet stays open, because callExcelFile shows progress inside it
     * and dismisses it itself.
     */
    private fun bottomSheetExportXls(sheetBinding: BottomSheetExportBinding, dialog: BottomSheetDialog, it: View) {
        if (!isProcessing) {
            val isPurchaseActive = PhUtils.hasActivePurchase()
            if (isPurchaseActive && DataHolder.COUNTER_IMAGE_EXCEL > 0) {
            // The format is recorded in DataHolder before the request starts.
            DataHolder.FILE_EXTENSION = "xls"
                callExcelFile(sheetBinding.progressXLS, sheetBinding.subLayoutXLS, dialog)

            } else if (DataHolder.scannedDataList.let { DataHolder.COUNTER_IMAGE_EXCEL > 0 }) {
            DataHolder.FILE_EXTENSION = "xls"
                callExcelFile(sheetBinding.progressXLS, sheetBinding.subLayoutXLS, dialog)
            } else {
                dialog.dismiss()
                PhUtils.showPremiumOffering(this, "result_xls")
            }
        }
    }

    /**
     * RTF follows the PDF pattern: convert when allowed, otherwise show the offering, then always
     * close the sheet.
     */
    private fun bottomSheetExportRtf(dialog: BottomSheetDialog, it: View) {
        if (!isProcessing) {
            if (PhUtils.hasActivePurchase() || DataHolder.scannedDataList.let { DataHolder.COUNTER_OTHER_TOOLS > 0 }) {
                selectedText = viewPagerAdapter.getPageView(binding.viewpager.currentItem)?.text.toString()
                hitAPI(selectedText, "rtf")
            } else {
                PhUtils.showPremiumOffering(this, "result_rtf")
            }
            dialog.dismiss()
        }
    }

    /**
     * Identical to XLS apart from the csv extension, the CSV row's progress views and the tag
     * result_csv.
     */
    private fun bottomSheetExportCsv(sheetBinding: BottomSheetExportBinding, dialog: BottomSheetDialog, it: View) {
        if (!isProcessing) {
            val isPurchaseActive = PhUtils.hasActivePurchase()
            if (isPurchaseActive && DataHolder.COUNTER_IMAGE_EXCEL > 0) {
            DataHolder.FILE_EXTENSION = "csv"
                callExcelFile(sheetBinding.progressCSV, sheetBinding.subLayoutCSV, dialog)
            } else if (DataHolder.scannedDataList.let { DataHolder.COUNTER_IMAGE_EXCEL > 0 }) {
            DataHolder.FILE_EXTENSION = "csv"
                callExcelFile(sheetBinding.progressCSV, sheetBinding.subLayoutCSV, dialog)
            } else {
                dialog.dismiss()
                PhUtils.showPremiumOffering(this, "result_csv")
            }
        }
    }

    /**
     * ODT takes the same document-format path, converting the visible page's text through hitAPI.
     */
    private fun bottomSheetExportOdt(dialog: BottomSheetDialog, it: View) {
        if (!isProcessing) {
            if (PhUtils.hasActivePurchase() || DataHolder.scannedDataList.let { DataHolder.COUNTER_OTHER_TOOLS > 0 }) {
                selectedText = viewPagerAdapter.getPageView(binding.viewpager.currentItem)?.text.toString()
                hitAPI(selectedText, "odt")
            } else {
                PhUtils.showPremiumOffering(this, "result_odt")
            }
            dialog.dismiss()
        }
    }

    /**
     * Identical to XLS apart from the xlsx extension, the XLSX row's progress views and the tag
     * result_xlsx.
     */
    private fun bottomSheetExportXlsx(sheetBinding: BottomSheetExportBinding, dialog: BottomSheetDialog, it: View) {
        if (!isProcessing) {
            val isPurchaseActive = PhUtils.hasActivePurchase()
            if (isPurchaseActive && DataHolder.COUNTER_IMAGE_EXCEL > 0) {
            DataHolder.FILE_EXTENSION = "xlsx"
                callExcelFile(sheetBinding.progressXLSX, sheetBinding.subLayoutXLSX, dialog)
            } else if (DataHolder.scannedDataList.let { DataHolder.COUNTER_IMAGE_EXCEL > 0 }) {
            DataHolder.FILE_EXTENSION = "xlsx"
                callExcelFile(sheetBinding.progressXLSX, sheetBinding.subLayoutXLSX, dialog)
            } else {
                dialog.dismiss()
                PhUtils.showPremiumOffering(this, "result_xlsx")
            }
        }
    }

    /**
     * HTML is gated by purchase or the other-tools counter, like every document format in the
     * sheet.
     */
    private fun bottomSheetExportHtml(dialog: BottomSheetDialog, it: View) {
        if (!isProcessing) {
            if (PhUtils.hasActivePurchase() || DataHolder.scannedDataList.let { DataHolder.COUNTER_OTHER_TOOLS > 0 }) {
                selectedText = viewPagerAdapter.getPageView(binding.viewpager.currentItem)?.text.toString()
                hitAPI(selectedText, "html")
            } else {
                PhUtils.showPremiumOffering(this, "result_html")
            }
            dialog.dismiss()
        }
    }

    /**
     * DOCX ends the document group; the downloaded file keeps the docx extension in downloadFile.
     */
    private fun bottomSheetExportDocx(dialog: BottomSheetDialog, it: View) {
        if (!isProcessing) {
            if (PhUtils.hasActivePurchase() || DataHolder.scannedDataList.let { DataHolder.COUNTER_OTHER_TOOLS > 0 }) {
                selectedText = viewPagerAdapter.getPageView(binding.viewpager.currentItem)?.text.toString()
                hitAPI(selectedText, "docx")
            } else {
                PhUtils.showPremiumOffering(this, "result_docx")
            }
            dialog.dismiss()
        }
    }

    /**
     * Lets the user preview, apply or reset the page font size; every size reaches the pages
     * through sharedViewModel.fontSize.
     */
    private fun bottomSheetFontSize() {
        val fontSizeSheetBinding = BottomSheetFontSizeBinding.inflate(layoutInflater)
        val view = fontSizeSheetBinding.root
        val bottomSheetDialog = BottomSheetDialog(this@ResultActivity)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()

        val seekBar = fontSizeSheetBinding.seekBar
        seekBar.progress = progressValue
        // Hides the marker view for the current step; a step outside 0 to 5 hides the first
        // marker.
        when (progressValue) {
            0 -> fontSizeSheetBinding.viewOne.visibility = View.INVISIBLE
            1 -> fontSizeSheetBinding.viewTwo.visibility = View.INVISIBLE
            2 -> fontSizeSheetBinding.viewThree.visibility = View.INVISIBLE
            3 -> fontSizeSheetBinding.viewFour.visibility = View.INVISIBLE
            4 -> fontSizeSheetBinding.viewFive.visibility = View.INVISIBLE
            5 -> fontSizeSheetBinding.viewSix.visibility = View.INVISIBLE
            else -> fontSizeSheetBinding.viewOne.visibility = View.INVISIBLE
        }
        // A FloatRef lets the listener and both buttons share one mutable size; step 3, for
        // example, gives 14 + 6 = 20.
        val updatedFontSize = Ref.FloatRef().apply { element = 14f + 2f * progressValue }
        // The listener is attached after the stored progress is set, so restoring the step doesn't
        // fire it. Each change is pushed to the pages, so they preview the size before Apply.
        seekBar.setOnSeekBarChangeListener(ResultActivityFontSizeListener(updatedFontSize, fontSizeSheetBinding, this))
        fontSizeSheetBinding.btnApply.setOnClickListener {
            // Marks the size as kept, so the dismiss listener below leaves it alone.
            isApplied = true
            progressValue = fontSizeSheetBinding.seekBar.progress
            // Applies the last size set by the listener, or the restored step's size if the seek
            // bar was not moved.
            sharedViewModel.fontSize.value = updatedFontSize.element
            bottomSheetDialog.dismiss()
        }
        fontSizeSheetBinding.btnReset.setOnClickListener {
            // Returns to step 0 and 14; because isApplied is false, the dismiss listener then
            // repeats the same reset.
            isApplied = false
            progressValue = 0
            updatedFontSize.element = 14f
            sharedViewModel.fontSize.value = 14f
            bottomSheetDialog.dismiss()
        }


        // Closing the sheet without applying restores the default size
        bottomSheetDialog.setOnDismissListener {
            if (!isApplied) {
                isApplied = false
                progressValue = 0
                updatedFontSize.element = 14f
                sharedViewModel.fontSize.value = 14f
            }
        }
    }

    /**
     * Puts the row into a busy state and locks the sheet against dismissal, then base64-encodes
     * the file at imagePath and runs the spreadsheet request on IO.
     */
    private fun callExcelFile(
        bProgress: View, bLayoutOtherIcons: View, dialog: BottomSheetDialog
    ) {

        val repository = GeminiRepository()
        bProgress.visibility = View.VISIBLE
        bLayoutOtherIcons.visibility = View.INVISIBLE
        // Set before any work starts, so taps on other rows are ignored until one of the paths
        // below clears it.
        isProcessing = true
        // Back presses and outside taps can't close the sheet mid-request; the fallback paths
        // below restore both.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        try {
            // The file is read on the main thread before the coroutine starts; a missing or
            // unreadable file, such as one at an empty imagePath, lands in the catch.
            val imageFile = File(imagePath)
            val base64Image = convertImageToBase64(imageFile)
            CoroutineScope(Dispatchers.IO).launch {
                // On a reply, exportExcelFile stores it with the source path, writes the sheet
                // (jxl, or CSV) with an Open action, clears isProcessing and closes the sheet.
                exportExcelFile(repository, base64Image, this@ResultActivity, dialog, bProgress, bLayoutOtherIcons)
                // Fallback for a request that returns without clearing isProcessing: the row and
                // the sheet are restored on the UI thread.
                if (isProcessing) {
                    isProcessing = false
                    this@ResultActivity.runOnUiThread {
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.setCancelable(true)
                        bProgress.visibility = View.GONE
                        bLayoutOtherIcons.visibility = View.VISIBLE
                        dialog.dismiss()
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures while reading or encoding the file, or from launch itself;
            // exceptions thrown inside the coroutine don't reach this catch.
            isProcessing = false
            this@ResultActivity.runOnUiThread {
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                bProgress.visibility = View.GONE
                bLayoutOtherIcons.visibility = View.VISIBLE
                dialog.dismiss()
            }
            println("Response:::Failed::::${e.message}")
        }
    }
    /**
     * Loads the whole file into memory; NO_WRAP keeps the base64 output on one line with no line
     * breaks.
     */
    private fun convertImageToBase64(imageFile: File): String {
        val imageBytes = imageFile.readBytes()
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP)
    }
    /**
     * Writes the content to the public Documents/TextScanner folder, creating it if needed, under
     * TS_<millis>.txt.
     */
    private fun createAndSaveTextFile(content: String) {
        val directory = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/TextScanner"
        )
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val fileName = "TS_${System.currentTimeMillis()}.txt"
        val txtFile = File(directory, fileName)
        try {
            FileOutputStream(txtFile).use { fos -> fos.write(content.toByteArray()) }
            DataHolder.FILE_PATH_OPEN = txtFile.path
            // Only users without a purchase spend an image-to-text use, and only once the write
            // has succeeded.
            if (!PhUtils.hasActivePurchase()) {
                firebaseChecks.decrementImageToTextCounter()
            }
        Snackbar.make(
            binding.root,
            resources.getString(R.string.text_saved),
            Snackbar.LENGTH_LONG
        ).apply {
            setAction(R.string.open) {
                // Opens DataHolder.FILE_PATH_OPEN, read at tap time, after it is set
                // above.
                ReusableMethodsClass.openFiles(this@ResultActivity, DataHolder.FILE_PATH_OPEN)
            }
            show()
        }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Saves the text to an internal .txt, uploads it with the target format and, once a result URL
     * comes back, downloads the converted file.
     */
    private fun hitAPI(responseText: String, to: String) {
        progressDialog.showMessage("Creating File...")
        val textFileName = "TS_${System.currentTimeMillis()}.txt"
        val file = File(filesDir, textFileName)
        try {
            FileOutputStream(file).use { fos -> fos.write(responseText.toByteArray()) }
            // Each call adds a new observer, tied to this activity's lifecycle.
            conversionAPIViewModel.uploadFile(file, to).observe(this) { backUrl ->
                println("Response::Result:$backUrl")
                // Counters drop only after the server returns a URL; a null result just closes the
                // progress dialog.
                if (backUrl != null) {
                    // A user without a purchase spends one use from both the other-tools counter
                    // and the image-to-Excel counter per conversion.
                    if (!PhUtils.hasActivePurchase()) {
                        firebaseChecks.decrementOtherToolsCounter()
                        firebaseChecks.decrementImageToExcelCounter()
                    } else if (to == "csv") {
                        firebaseChecks.decrementImageToExcelCounter()
                    }
                    downloadFile(backUrl, to)
                } else {
                    progressDialog.dismissIfShowing()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            progressDialog.dismissIfShowing()
        }
    }

    /**
     * OkHttp calls this callback on a background thread, so UI work inside it is posted with
     * runOnUiThread.
     */
    private fun downloadFile(url: String, fileExtension: String) {
        val request = Request.Builder().url(url).build()
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                progressDialog.dismissIfShowing()
                println("FailedDownload:::${e.message}:::$call")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // A non-success status closes the response and stops without saving anything.
                if (!response.isSuccessful) {
                    response.close()
                    runOnUiThread { progressDialog.dismissIfShowing() }
                    return
                }
                val body = response.body
                body?.let {
                    val directory = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/TextScanner"
                    )
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }
                    // The extension is the requested format, for example TS_<millis>.docx for
                    // docx.
                    val fileName = "TS_${System.currentTimeMillis()}.$fileExtension"
                    val outputFile = File(directory, fileName)
                    try {
                        // bytes() reads the whole response body into memory before the file is
                        // written.
                        val fileBytes = it.bytes()
                        outputFile.writeBytes(fileBytes)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        runOnUiThread { progressDialog.dismissIfShowing() }
                        return
                    }
                    // The saved path is published in DataHolder before the Snackbar appears.
                    DataHolder.FILE_PATH_OPEN = outputFile.path
                    runOnUiThread {
                        progressDialog.dismissIfShowing()
                        Snackbar.make(
                            binding.root,
                            resources.getString(R.string.file_saved),
                            Snackbar.LENGTH_SHORT
                        ).apply {
                            // This callback finishes the activity as soon as the Snackbar is
                            // shown.
                            addCallback(SnackbarShownCallback(this@ResultActivity))
                            show()
                        }
                    }
                }
            }
        })
    }
    /**
     * Builds a fresh adapter over items each time; old page listeners are cleared first so a page
     * change isn't handled twice.
     */
    private fun updateViewPager(items: List<ScannedDataModel>) {
        viewPagerAdapter = ResultPagerAdapter(this, items, sharedViewModel, this)
        binding.viewpager.adapter = viewPagerAdapter
        binding.viewpager.clearOnPageChangeListeners()
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Swipes and buttons share counter, so Next and Previous carry on from a page
                // reached by swiping.
                counter = position
                // On a swipe, the stored model text becomes selectedText, not the text in the page
                // view.
                selectedText = items[position].text
                // Next and Previous already switched the record through the view model.
                if (uid != items[position].uid) {
                    uid = items[position].uid
                    fetchDataByID()
                }
                // The label is one-based: position 2 of 5 pages shows 3/5.
                binding.textCounter.text = "${counter + 1}/${items.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }
    /**
     * Moves observation to the record with the current uid.
     */
    private fun fetchDataByID() {
        // Detaching the old LiveData stops an earlier record from later overwriting isPinned and
        // imagePath.
        recordLiveData?.removeObservers(this)
        val liveData = newHistoryViewModel.getDataByID(uid)
        recordLiveData = liveData
        liveData.observe(this) { data ->
            data?.let {
                isPinned = it.isPinned
                imagePath = it.imagePath
                // Pinned: primary icon tint on a bordered, white-tinted background, with the dark
                // border in dark mode. Unpinned: secondary tint and no background tint.
                if (isPinned) {
                    binding.btnPin.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.colorPrimary))
                    if (isDarkMode) {
                        binding.btnPin.background = resources.getDrawable(R.drawable.ic_border_drawable_dark)
                    } else {
                        binding.btnPin.background = resources.getDrawable(R.drawable.ic_border_drawable)
                    }
                    binding.btnPin.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
                } else {
                    binding.btnPin.background = resources.getDrawable(R.drawable.ic_border_drawable)
                    binding.btnPin.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.colorTextSecondary))
                    binding.btnPin.backgroundTintList = null
                }
            }
        }
    }
    /**
     * ML Kit language identification runs asynchronously; the client is closed when the task
     * completes, whether it succeeded or failed.
     */
    private fun identifyLanguageWithStringInput(text: String) {
        val languageIdentifier = LanguageIdentification.getClient()
        languageIdentifier.identifyLanguage(text)
            .addOnSuccessListener { languageCode -> onLanguageIdentified(languageCode) }
            .addOnFailureListener {
                detectedLanguageCode = "en"
                println("Failed::${it.message}")
            }
            .addOnCompleteListener { languageIdentifier.close() }
    }
    /**
     * The parameter shares the field's name, so the field is written through this@ResultActivity.
     */
    private fun onLanguageIdentified(detectedLanguageCode: String) {
        // ML Kit returns und when no language reaches its confidence threshold; English is used
        // then.
        if (detectedLanguageCode == "und") {
            Log.i(TAG, "Can't identify language.")
            this@ResultActivity.detectedLanguageCode = "en"
        } else {
            this@ResultActivity.detectedLanguageCode = detectedLanguageCode
            Log.i(TAG, "Language: $detectedLanguageCode")
        }
    }
    /**
     * Opens a mail compose screen in one specific app with device details prefilled as the body;
     * any failure is only logged.
     */
    private fun launchGmailApp() {
        try {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            // Diagonal in inches from pixels over dpi on each axis: 1080/400 = 2.7 and 2340/400 =
            // 5.85 give √(7.29 + 34.22) ≈ 6.44.
            val screenInches = Math.sqrt(
                Math.pow((metrics.widthPixels / metrics.xdpi).toDouble(), 2.0) +
                    Math.pow((metrics.heightPixels / metrics.ydpi).toDouble(), 2.0)
            )
            // Rounds to one decimal place, so 6.44 becomes 6.4.
            val roundedInches = Math.round(screenInches * 10.0) / 10.0
            val language = Locale.getDefault().displayLanguage
            val product = Build.PRODUCT
            val model = Build.MODEL
            val brand = Build.BRAND
            val display = roundedInches.toString()
            val type = Build.TYPE
            val androidVersion = Build.VERSION.RELEASE
            val telephonyManager = getSystemService("phone") as TelephonyManager
            val countryCode = telephonyManager.networkCountryIso
            var versionName = ""
            // A package lookup failure only leaves versionName empty; the mail is still composed.
            try {
                versionName = packageManager.getPackageInfo(packageName, 0).versionName.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val deviceInfo = "Product: $product\n Model: $model\n Brand: $brand\n Display: $display\n Type: $type" +
                "\n Version_Android: $androidVersion\n Language: $language\n Version Name: $versionName" +
                "\n Country Code: $countryCode"
            val intent = Intent("android.intent.action.SEND")
            intent.type = "text/plain"
            intent.putExtra("android.intent.extra.EMAIL", arrayOf("feedback@mail.example"))
            intent.putExtra("android.intent.extra.SUBJECT", "Text Scanner FeedBack")
            // setPackage limits the intent to that one app; if it isn't installed, startActivity
            // throws and the outer catch logs it.
            intent.setPackage("com.google.android.gm")
            intent.putExtra("android.intent.extra.TEXT", deviceInfo)
            PhUtils.ignoreNextAppStart()
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Replaces the primary clip with plain text labelled Copied Text and confirms with a toast.
     */
    private fun setClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, resources.getString(R.string.text_copied_to_clipboard), Toast.LENGTH_SHORT)
            .show()
    }
    private fun createTextFile(fileName: String, responseText: String): File? {
        // Adds .txt only when it is missing: report becomes report.txt, while report.txt stays as
        // it is.
        val adjustedFileName = if (!fileName.endsWith(".txt")) "$fileName.txt" else fileName
        // filesDir is app-private storage, which is why sharing has to go through FileProvider.
        val file = File(filesDir, adjustedFileName)
        try {
            FileOutputStream(file).use { fos -> fos.write(responseText.toByteArray()) }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return file
    }
    /**
     * Turns each file into a content URI from the provider registered as <package>.provider;
     * getUriForFile throws for a file outside the paths that provider exposes.
     */
    private fun shareTextFiles(files: List<File>) {
        val textUris = ArrayList<Uri>()
        for (file in files) {
            val textUri = FileProvider.getUriForFile(
                this@ResultActivity,
                "$packageName.provider",
                file
            )
            textUris.add(textUri)
        }

        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing text files")
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(textUris))
        // Grants read access on the first URI to this app's own package; an empty list would throw
        // here.
        grantUriPermission(packageName, textUris[0], Intent.FLAG_GRANT_READ_URI_PERMISSION)
        PhUtils.ignoreNextAppStart()
        startActivity(Intent.createChooser(shareIntent, "Share files via"))
    }

    /**
     * Adds nothing to the superclass; observers registered with this activity are removed by the
     * lifecycle on destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
