/*
 * Shows one saved scan record, chosen by the history_id extra, as a one-page pager of image and
 * recognised text. It offers copy, share, pin, translate, font-size and export actions on the
 * current page's text. fetchDataByID observes the record from NewHistoryViewModel, puts it into
 * DataHolder.scannedDataList and rebuilds the pager. A delayed observer on
 * SharedViewModel.scannedLiveData keeps selectedText, uid and the detected language in step with
 * the page shown. Export writes plain text to Documents/TextScanner directly, sends six document
 * formats through ConversionAPIViewModel and downloads the returned URL with OkHttp, or sends the
 * record's image as Base64 to a repository before opening ExcelPreviewActivity for the spreadsheet
 * formats.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.SeekBar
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
import et.image.text.converter.doc.ocr.scanner.pdf.API.Translation.ConversionAPI.ConversionAPIViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.ResultPagerAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.ExcelPreviewActivity
import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local.GeminiRepository
import et.image.text.converter.doc.ocr.scanner.pdf.Models.ScannedDataModel
import et.image.text.converter.doc.ocr.scanner.pdf.Models.SharedViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.ToolAnalyticsLogger
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivitySavedResultBinding
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.BottomSheetExportBinding
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.BottomSheetFontSizeBinding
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

/**
 * Observers and click listeners share these fields on the main thread. callExcelFile also writes
 * isProcessing and DataHolder fields from an IO coroutine, and downloadFile writes
 * DataHolder.FILE_PATH_OPEN on the OkHttp callback thread.
 */
class SavedResultActivity : AppCompatActivity() {

    /**
     * Scoped to this activity and handed to ResultPagerAdapter in updateViewPager. This screen
     * reads scannedLiveData and position from it, and writes the page index through clickCounter
     * and the text size through fontSize.
     */
    private val sharedViewModel: SharedViewModel by viewModels()
    /**
     * Source of the record through getDataByID and target of the Pin toggle through
     * updatePinnedByID, both keyed by uid.
     */
    private val newHistoryViewModel: NewHistoryViewModel by viewModels()
    /**
     * Its uploadFile returns a LiveData that hitAPI observes for the converted file's URL.
     */
    val conversionAPIViewModel: ConversionAPIViewModel by viewModels()
    lateinit var binding: ActivitySavedResultBinding
    val sharedPrefUtils by lazy { SharedPrefUtils(this) }
    private lateinit var viewPagerAdapter: ResultPagerAdapter
    /**
     * Read once in onCreate, and it only picks the pinned button's background drawable.
     */
    var isDarkMode = false
    var selectedBitmap: Bitmap? = null
    /**
     * Copied from each entity that fetchDataByID receives. A Pin tap writes its negation to the
     * database but leaves this field unchanged until the observer delivers the entity again.
     */
    var isPinned = false
    /**
     * Record id in the history table. It is 0 when the history_id extra is missing, and it is
     * replaced when the shared ViewModel emits a page for another record.
     */
    var uid: Long = 0
    /**
     * Set by callExcelFile while a spreadsheet request runs. Every export row ignores taps while
     * it is true, and each outcome of callExcelFile clears it.
     */
    var isProcessing: Boolean = false
    /**
     * Zero-based index of the page shown. Next and Previous step it, and onPageSelected overwrites
     * it after a swipe.
     */
    var counter = 0
    /**
     * Shown by hitAPI. It is dismissed by hitAPI or downloadFile on failure, and after the
     * downloaded file is written.
     */
    val progressDialog by lazy { LoadingDialog(this) }
    val firebaseChecks: FirebaseChecks by lazy {
        FirebaseChecks.getInstance(this)
    }
    /**
     * Text of the page shown, set by the scannedLiveData observer. Copy, share, translate and the
     * text-based exports read it, so it stays empty until the first page is emitted.
     */
    var selectedText = ""
    /**
     * Updated asynchronously by identifyLanguageWithStringInput. Translate sends whatever value is
     * here at tap time, which is "en" before the first identification finishes.
     */
    var detectedLanguageCode = "en"
    /**
     * Path of the record's image, taken from the entity. callExcelFile encodes this file, and the
     * path is empty until the first entity arrives.
     */
    var imagePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavedResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge layout on Android 15+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            // The top system-bar inset pads the app bar and the bottom one pads the banner view.
            // Returning the insets unconsumed lets child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.appbar.setPadding(0, bars.top, 0, 0)
                binding.bannerAdView.setPadding(0, 0, 0, bars.bottom)
                insets
            }
        }

        // Clears pages left in the shared DataHolder by an earlier screen before this record is
        // loaded. fetchDataByID then replaces the list with exactly one page.
        DataHolder.scannedDataList = ArrayList()
        // A missing extra yields 0, and fetchDataByID then observes the record with id 0.
        uid = intent.getLongExtra("history_id", 0)
        isDarkMode = sharedPrefUtils.getBoolean("isDarkMood", false)
        // fetchDataByID only registers an observer here; listSize is set when that observer gets
        // the entity.
        fetchDataByID()

        // The observers below start 300 ms after onCreate. LiveData hands its latest value to a
        // newly added observer, so a page published before then still reaches the scannedLiveData
        // observer once it is attached.
        Handler(Looper.getMainLooper()).postDelayed({
            // Publishes index 0 before observing, so the shared ViewModel starts from the first
            // page while counter is also 0.
            sharedViewModel.clickCounter(0)
            sharedViewModel.scannedLiveData.observe(this) { model ->
                selectedText = model.text
                selectedBitmap = model.bitmap
                // A page emitted by the shared ViewModel for another record switches uid, so later
                // Pin taps and history reloads act on that page's record.
                if (model.uid != uid) {
                    uid = model.uid
                    fetchDataByID()
                }
                // Runs language identification for each emitted page. The result arrives later
                // through the ML Kit callbacks, and only then does detectedLanguageCode change.
                identifyLanguageWithStringInput(selectedText)
            }
            // The position string comes ready-made from the shared ViewModel and is shown
            // unchanged.
            sharedViewModel.position.observe(this) {
                binding.textCounter.text = it
            }
        }, 300)

        // listSize is 0 until the entity arrives and 1 once fetchDataByID has set it. For counter
        // 0 the test 0 < listSize - 1 fails in both cases, so Next does nothing on this screen.
        binding.btnCounterPlus.setOnClickListener {
            // Next stops at the last page, and Previous stops at 0. Both publish the
            // new index through clickCounter.
            if (counter < listSize - 1) {
                counter++
                sharedViewModel.clickCounter(counter)
            }
        }

        binding.btnCounterMinus.setOnClickListener {
            if (counter > 0) {
                counter--
                sharedViewModel.clickCounter(counter)
            }
        }

        binding.btnCopy.setOnClickListener {
            ToolAnalyticsLogger.logToolClick("Text_Action", "Copy Text")
            setClipboard(selectedText)
        }

        binding.btnShare.setOnClickListener {
            ToolAnalyticsLogger.logToolClick("Text_Action", "Share Text")
            val textFiles = ArrayList<File>()
            // Writes the text to filesDir as TS_<millis>.txt. A new name per tap keeps earlier
            // shared files from being overwritten.
            val file = createTextFile("TS_${System.currentTimeMillis()}", selectedText)
            textFiles.add(file ?: return@setOnClickListener)
            shareTextFiles(textFiles)
        }

        binding.btnPin.setOnClickListener {
            // Writes the toggled flag off the main thread. The button's tint changes only when the
            // fetchDataByID observer receives the updated entity, not here.
            CoroutineScope(Dispatchers.IO).launch {
                newHistoryViewModel.updatePinnedByID(uid, !isPinned)
            }
        }

        binding.btnTranslate.setOnClickListener {
            val intent = Intent(this, TranslationActivity::class.java)
            intent.putExtra("lang_code", detectedLanguageCode)
            intent.putExtra("text", selectedText)
            startActivity(intent)
        }

        binding.btnExport.setOnClickListener {
            ToolAnalyticsLogger.logToolClick("Text_Action", "Export Text")
            bottomSheetExport()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnSize.setOnClickListener {

            bottomSheetFontSize()
        }

        // System back is routed to finish, matching btnBack.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The LiveData currently observed for uid, kept so that fetchDataByID can detach it before
     * observing another record.
     */
    private var historyLiveData: LiveData<*>? = null
    /**
     * Number of pages in DataHolder.scannedDataList as last set by fetchDataByID, and 0 until the
     * first entity arrives.
     */
    var listSize = 0
    /**
     * Set by Apply and cleared by Reset. The font sheet's dismiss listener reverts the size only
     * while this is false.
     */
    var isApplied = false
    /**
     * Seek bar step from 0 to 5, kept across openings of the font sheet. The size for step n is 14
     * + 2n, so step 3 gives 20.
     */
    var progressValue = 0

    /**
     * Shows the font-size sheet. Each seek bar change publishes the new size to
     * sharedViewModel.fontSize at once, so the text changes while dragging. Apply keeps the size,
     * while Reset, or closing the sheet without Apply, falls back to step 0 and size 14.
     */
    private fun bottomSheetFontSize() {
        // This local binding shadows the activity's one, so inside this method, including the
        // listeners below, binding means the sheet's views.
        val binding = BottomSheetFontSizeBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(binding.root)
        dialog.show()

        // Restore progress
        binding.seekBar.progress = progressValue
        // Only the restored step's marker is hidden here. The other five keep the visibility they
        // were inflated with until the first seek bar change.
        when (progressValue) {
            0 -> binding.viewOne.visibility = View.INVISIBLE
            1 -> binding.viewTwo.visibility = View.INVISIBLE
            2 -> binding.viewThree.visibility = View.INVISIBLE
            3 -> binding.viewFour.visibility = View.INVISIBLE
            4 -> binding.viewFive.visibility = View.INVISIBLE
            5 -> binding.viewSix.visibility = View.INVISIBLE
            else -> binding.viewOne.visibility = View.INVISIBLE
        }

        // Local to this sheet. It starts at the restored size, since setting seekBar.progress above
        // happens before the listener is attached, and the listener updates it afterwards.
        var fontSize = if (progressValue in 0..5) 14f + 2 * progressValue else 14f

        // SeekBar Change Listener
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Each branch hides the marker of the chosen step, shows the other five, sets fontSize
            // to 14 + 2 × progress and stores the step in progressValue. For example, progress 4
            // gives 22. Progress outside 0..5 is treated as step 0.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Hide the icon of the selected size, show the others
                when (progress) {
                    0 -> {
                        fontSize = 14f
                        binding.viewOne.visibility = View.INVISIBLE
                        binding.viewTwo.visibility = View.VISIBLE
                        binding.viewThree.visibility = View.VISIBLE
                        binding.viewFour.visibility = View.VISIBLE
                        binding.viewFive.visibility = View.VISIBLE
                        binding.viewSix.visibility = View.VISIBLE
                        progressValue =0

                    }
                    1 -> {
                        fontSize = 16f
                        binding.viewOne.visibility = View.VISIBLE
                        binding.viewTwo.visibility = View.INVISIBLE
                        binding.viewThree.visibility = View.VISIBLE
                        binding.viewFour.visibility = View.VISIBLE
                        binding.viewFive.visibility = View.VISIBLE
                        binding.viewSix.visibility = View.VISIBLE
                        progressValue =1
                    }
                    2 -> {
                        fontSize = 18f
                        binding.viewOne.visibility = View.VISIBLE
                        binding.viewTwo.visibility = View.VISIBLE
                        binding.viewThree.visibility = View.INVISIBLE
                        binding.viewFour.visibility = View.VISIBLE
                        binding.viewFive.visibility = View.VISIBLE
                        binding.viewSix.visibility = View.VISIBLE
                        progressValue =2
                    }
                    3 -> {
                        fontSize = 20f
                        binding.viewOne.visibility = View.VISIBLE
                        binding.viewTwo.visibility = View.VISIBLE
                        binding.viewThree.visibility = View.VISIBLE
                        binding.viewFour.visibility = View.INVISIBLE
                        binding.viewFive.visibility = View.VISIBLE
                        binding.viewSix.visibility = View.VISIBLE
                        progressValue =3
                    }
                    4 -> {
                        fontSize = 22f
                        binding.viewOne.visibility = View.VISIBLE
                        binding.viewTwo.visibility = View.VISIBLE
                        binding.viewThree.visibility = View.VISIBLE
                        binding.viewFour.visibility = View.VISIBLE
                        binding.viewFive.visibility = View.INVISIBLE
                        binding.viewSix.visibility = View.VISIBLE
                        progressValue =4
                    }
                    5 -> {
                        fontSize = 24f
                        binding.viewOne.visibility = View.VISIBLE
                        binding.viewTwo.visibility = View.VISIBLE
                        binding.viewThree.visibility = View.VISIBLE
                        binding.viewFour.visibility = View.VISIBLE
                        binding.viewFive.visibility = View.VISIBLE
                        binding.viewSix.visibility = View.INVISIBLE
                        progressValue =5
                    }
                    else -> {
                        fontSize = 14f
                        binding.viewOne.visibility = View.INVISIBLE
                        binding.viewTwo.visibility = View.VISIBLE
                        binding.viewThree.visibility = View.VISIBLE
                        binding.viewFour.visibility = View.VISIBLE
                        binding.viewFive.visibility = View.VISIBLE
                        binding.viewSix.visibility = View.VISIBLE
                        progressValue =0
                    }
                }
                // Publish the font size through the shared ViewModel
                sharedViewModel.fontSize.value = fontSize
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Apply button
        binding.btnApply.setOnClickListener {
            // Sets isApplied before dismiss, so the dismiss listener, which runs afterwards,
            // leaves the chosen size in place.
            isApplied = true
            progressValue = binding.seekBar.progress
            sharedViewModel.fontSize.value = fontSize // ensure final font
            dialog.dismiss()
        }

        // Clears isApplied and publishes size 14 before dismissing. The dismiss listener then
        // publishes 14 again, which changes nothing.
        binding.btnReset.setOnClickListener {
            isApplied = false
            progressValue = 0
            fontSize = 14f
            sharedViewModel.fontSize.value = fontSize // ensure final font
            dialog.dismiss()
        }
        // Reset on dismiss if not applied
        dialog.setOnDismissListener {
            // Runs after every dismissal of the sheet, including the dismiss calls in Apply and
            // Reset and a swipe or outside tap. Without a prior Apply, the size reverts to step 0.
            if (!isApplied) {
                isApplied = false
                progressValue = 0
                fontSize = 14f
                sharedViewModel.fontSize.value = fontSize // ensure final font
            }
        }
    }

    /**
     * Loads the record for uid and re-renders on each emission. A null entity is skipped.
     * Otherwise the image and text become a one-page DataHolder list, the counters and Pin button
     * are restyled, and the pager gets a new adapter. Called from onCreate and whenever the shared
     * ViewModel reports a page of another record.
     */
    private fun fetchDataByID() {
        // Detaches the previous record's observer, so only the newest uid drives the screen. On
        // the first call historyLiveData is null and nothing is removed.
        historyLiveData?.removeObservers(this)
        val liveData = newHistoryViewModel.getDataByID(uid)
        historyLiveData = liveData
        liveData.observe(this) { entity ->
            entity?.let {
                isPinned = it.isPinned
                imagePath = it.imagePath
                // A missing image file falls back to the bundled drawable, so the page still has a
                // bitmap to show.
                val bitmap = if (File(it.imagePath).exists()) {
                    BitmapFactory.decodeFile(it.imagePath)
                } else {
                    // Default drawable image
                    BitmapFactory.decodeResource(resources, R.drawable.img)
                }
                // Replaces the list rather than appending to it, so the pager holds just this one
                // record.
                DataHolder.scannedDataList =
                    mutableListOf(ScannedDataModel(bitmap!!, it.responseText, it.id))
                listSize = DataHolder.scannedDataList!!.size
                // With one page, the Next and Previous controls are hidden, and nothing in this
                // file makes them visible again.
                if (listSize == 1)
                    binding.layoutCounters.visibility = View.GONE

                // Pinned shows a yellow icon over a white-tinted background, using bg_pin in dark
                // mode and bg_pin_32 otherwise. Unpinned sets the background tint back to null, so
                // the white tint from a pinned state does not linger after unpinning.
                if (isPinned) {
                    binding.btnPin.imageTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.yellow))
                    if (isDarkMode)
                        binding.btnPin.background = resources.getDrawable(R.drawable.bg_pin)
                    else
                        binding.btnPin.background = resources.getDrawable(R.drawable.bg_pin_32)

                    binding.btnPin.backgroundTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.white))
                } else {
                    binding.btnPin.background = resources.getDrawable(R.drawable.bg_pin_32)
                    binding.btnPin.imageTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.tint_color))
                    binding.btnPin.backgroundTintList = null
                }
                // A fresh adapter is built per emission, so toggling Pin also rebuilds the pager
                // from DataHolder.
                updateViewPager(DataHolder.scannedDataList!!)
            }
        }
    }

    /**
     * Installs a new ResultPagerAdapter over dataList and tracks swipes, so counter follows the
     * visible page.
     */
    private fun updateViewPager(dataList: List<ScannedDataModel>) {
        viewPagerAdapter = ResultPagerAdapter(this, dataList, sharedViewModel, this)
        binding.viewpager.adapter =
            viewPagerAdapter
        binding.viewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // A swipe updates counter without calling clickCounter, so Next and Previous
                // continue from the swiped page.
                counter = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    // Function to create a text file
    private fun createTextFile(fileName: String, content: String): File? {
        // Adds the .txt suffix only when it is missing: "TS_42" becomes "TS_42.txt", while
        // "notes.txt" is kept as is.
        val filename = if (fileName.endsWith(".txt")) fileName else "$fileName.txt"
        // The file goes in app-private storage. An existing file of the same name is overwritten,
        // since FileOutputStream truncates it.
        val file = File(filesDir, filename)
        try {
            // use closes the stream even when write throws, and toByteArray encodes the text as
            // UTF-8.
            FileOutputStream(file).use { outputStream ->
                outputStream.write(content.toByteArray())
            }
            return file
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Null only after an IOException. The Share button then does nothing.
        return null
    }

    // Saves the text to Documents/TextScanner and offers to open it
    private fun createAndSaveTextFile(content: String) {
        // Files go to a TextScanner folder inside the public Documents directory, the same folder
        // downloadFile writes to.
        val directory = File(
            "${
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS
                )
            }/TextScanner"
        )
        if (!directory.exists()) directory.mkdirs()

        // The millisecond timestamp in the name keeps successive saves apart.
        val file = File(directory, "TS_${System.currentTimeMillis()}.txt")
        try {
            FileOutputStream(file).use { outputStream ->
                outputStream.write(content.toByteArray())
            }
            // Stored in DataHolder so the Open action reads the path of the file just saved, and
            // callExcelFile later passes the same field on.
            DataHolder.FILE_PATH_OPEN = file.path
            // Without an active purchase, a save calls decrementImageToTextCounter. A failed write
            // throws before this line, so nothing is counted.
            if (!PhUtils.hasActivePurchase()) {
                firebaseChecks.decrementImageToTextCounter()
            }
            // The screen closes once the Snackbar is gone, so its Open action stays usable.
            Snackbar.make(binding.root, resources.getString(R.string.file_saved), Snackbar.LENGTH_LONG)
                .setAction("Open") {
                    openFiles(DataHolder.FILE_PATH_OPEN)
                }
                .addCallback(object : Snackbar.Callback() {
                    // Tapping Open also dismisses the Snackbar, so the screen finishes after
                    // handing the file to the viewer as well as on timeout.
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        finish()
                    }
                })
                .show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "Failed to save file", Toast.LENGTH_SHORT).show()
        }
    }

    // Function to share multiple text files

    private fun shareTextFiles(textFiles: List<File>) {
        // The authority "$packageName.provider" has to match a FileProvider declared in the
        // manifest, and the file has to lie under one of its configured paths, or getUriForFile
        // throws IllegalArgumentException.
        val fileUris = textFiles.map { file ->
            FileProvider.getUriForFile(
                this,
                "$packageName.provider",
                file
            )
        }

        // The URIs go out as an ArrayList under EXTRA_STREAM, the form ACTION_SEND_MULTIPLE
        // expects, even though the Share button passes a single file.
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing text files")
        shareIntent.putParcelableArrayListExtra(
            Intent.EXTRA_STREAM,
            ArrayList(fileUris)
        )
        grantUriPermission(
            packageName,
            fileUris[0],
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        // Called before each hand-off to another app in this file, here and in openFiles.
        PhUtils.ignoreNextAppStart()
        startActivity(Intent.createChooser(shareIntent, "Share files via"))
    }

    /**
     * Opens a saved file in an external viewer, choosing the MIME type from the file extension.
     */
    private fun openFiles(currentFilePath: String) {
        val docFile = File(currentFilePath)
        val extension = docFile.extension

        // docx shares the msword type and xlsx the vnd.ms-excel type. An unknown or missing
        // extension falls back to text/plain, so "TS_1.txt" and "TS_1" both open as plain text.
        val mimeType = when (extension) {
            "doc" -> "application/msword"
            "docx" -> "application/msword"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.ms-excel"
            "pdf" -> "application/pdf"
            "txt" -> "text/plain"
            "csv" -> "text/csv"
            "rtf" -> "application/rtf"
            "html" -> "text/html"
            "odt" -> "application/vnd.oasis.opendocument.text"
            else -> "text/plain" // Default if the extension is unknown
        }

        val uri = FileProvider.getUriForFile(this, "$packageName.provider", docFile)
        // The read grant travels with the intent, so the chosen viewer can read the content URI.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // When no app can handle the type, a toast replaces startActivity, which would otherwise
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            PhUtils.ignoreNextAppStart()
            startActivity(intent)
        } else {
            Toast.makeText(applicationContext, "No viewer application found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the export sheet. Plain text is free. pdf, doc, docx, rtf, odt and html are converted
     * by hitAPI and unlocked by a purchase or a positive COUNTER_OTHER_TOOLS. xls, csv and xlsx go
     * through callExcelFile and are unlocked by a positive COUNTER_IMAGE_EXCEL.
     */
    private fun bottomSheetExport() {
        val binding = BottomSheetExportBinding.inflate(layoutInflater)
        val bottomSheetView = binding.root
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(bottomSheetView)

        bottomSheetDialog.show()

        val CounterKey: String = "DataCounter:::"
        val DataCounter = DataHolder.COUNTER_IMAGE_EXCEL
        val DataCounterKey = CounterKey + DataCounter
        println(DataCounterKey)

        // Lock markers of the formats converted through the API
        val hide = PhUtils.hasActivePurchase()
        // The six API formats are unlocked for a purchase or for DataHolder.COUNTER_OTHER_TOOLS > 0. These are
        // the same conditions under which their buttons below call hitAPI instead of the premium
        // offering.
        if (hide || DataHolder.COUNTER_OTHER_TOOLS > 0) {
            // Hiding the view* overlays and icPro* badges shows these rows as available, and the
            // else branch puts both back.
            binding.viewPDF.visibility = View.GONE
            binding.viewDOCX.visibility = View.GONE
            binding.viewRTF.visibility = View.GONE
            binding.viewODT.visibility = View.GONE
            binding.viewHTML.visibility = View.GONE
            binding.viewDOC.visibility = View.GONE

            binding.icProPDF.visibility = View.GONE
            binding.icProDOCX.visibility = View.GONE
            binding.icProRTF.visibility = View.GONE
            binding.icProODT.visibility = View.GONE
            binding.icProHTML.visibility = View.GONE
            binding.icProDOC.visibility = View.GONE

        }
        else {
            binding.viewPDF.visibility = View.VISIBLE
            binding.viewDOCX.visibility = View.VISIBLE
            binding.viewRTF.visibility = View.VISIBLE
            binding.viewODT.visibility = View.VISIBLE
            binding.viewHTML.visibility = View.VISIBLE
            binding.viewDOC.visibility = View.VISIBLE

            binding.icProPDF.visibility = View.VISIBLE
            binding.icProDOCX.visibility = View.VISIBLE
            binding.icProRTF.visibility = View.VISIBLE
            binding.icProODT.visibility = View.VISIBLE
            binding.icProHTML.visibility = View.VISIBLE
            binding.icProDOC.visibility = View.VISIBLE

        }




        val hideXLS = PhUtils.hasActivePurchase()
        // Both of the first two branches do the same thing, so only DataHolder.COUNTER_IMAGE_EXCEL > 0 decides
        // whether the spreadsheet formats are unlocked, with or without a purchase.
        if (hideXLS && DataHolder.COUNTER_IMAGE_EXCEL > 0) {

            binding.viewXLS.visibility = View.GONE
            binding.viewCSV.visibility = View.GONE
            binding.viewXLSX.visibility = View.GONE

            binding.icProXLSX.visibility = View.GONE
            binding.icProXLS.visibility = View.GONE
            binding.icProCSV.visibility = View.GONE
        }
        else if (DataHolder.COUNTER_IMAGE_EXCEL > 0) {
            binding.viewXLS.visibility = View.GONE
            binding.viewCSV.visibility = View.GONE
            binding.viewXLSX.visibility = View.GONE

            binding.icProXLSX.visibility = View.GONE
            binding.icProXLS.visibility = View.GONE
            binding.icProCSV.visibility = View.GONE
        }
        else {
            binding.viewXLS.visibility = View.VISIBLE
            binding.viewCSV.visibility = View.VISIBLE
            binding.viewXLSX.visibility = View.VISIBLE

            binding.icProXLSX.visibility = View.VISIBLE
            binding.icProXLS.visibility = View.VISIBLE
            binding.icProCSV.visibility = View.VISIBLE
        }

        // Rows for the API formats share this shape. They are ignored while isProcessing is true.
        // Otherwise a purchase or a positive COUNTER_OTHER_TOOLS starts hitAPI, and anything else
        // opens the premium offering with a row-specific tag. For example, no purchase and a count
        // of 0 opens "saved_result_pdf", while a count of 2 converts to pdf.
        binding.layoutPDF.setOnClickListener {
            if (!isProcessing) {
                if (!PhUtils.hasActivePurchase()) {
                    if (DataHolder.COUNTER_OTHER_TOOLS <= 0) {
                        PhUtils.showPremiumOffering(this, "saved_result_pdf")
                    } else {
                        hitAPI(selectedText, "pdf")
                    }
                } else {
                    hitAPI(selectedText, "pdf")
                }
                // The sheet closes on both paths, and conversion progress is shown by
                // progressDialog rather than inside the sheet.
                bottomSheetDialog.dismiss()
            }
        }
        // Plain text needs no purchase or counter, and createAndSaveTextFile writes it on the main
        // thread.
        binding.layoutTxt.setOnClickListener {
            if (!isProcessing) {
                createAndSaveTextFile(selectedText)
                bottomSheetDialog.dismiss()
            }
        }
        binding.layoutDoc.setOnClickListener {
            if (!isProcessing) {
                if (!PhUtils.hasActivePurchase()) {
                    if (DataHolder.COUNTER_OTHER_TOOLS <= 0) {
                        PhUtils.showPremiumOffering(this, "saved_result_doc")
                    } else {
                        hitAPI(selectedText, "doc")
                    }
                } else {
                    hitAPI(selectedText, "doc")
                }
                bottomSheetDialog.dismiss()
            }
        }
        // Spreadsheet rows set DataHolder.FILE_EXTENSION before callExcelFile and keep the sheet
        // open, since the progress bar runs inside the tapped row. Only the premium path dismisses
        // the sheet first.
        binding.layoutXls.setOnClickListener {
            if (!isProcessing) {
                if (PhUtils.hasActivePurchase() && DataHolder.COUNTER_IMAGE_EXCEL > 0) {
                    DataHolder.FILE_EXTENSION = "xls"
                    callExcelFile(binding.progressXLS, binding.subLayoutXLS, bottomSheetDialog)
                } else if (DataHolder.COUNTER_IMAGE_EXCEL > 0) {
                    DataHolder.FILE_EXTENSION = "xls"
                    callExcelFile(binding.progressXLS, binding.subLayoutXLS, bottomSheetDialog)
                } else {
                    bottomSheetDialog.dismiss()
                    PhUtils.showPremiumOffering(this, "saved_result_xls")
                }
            }
        }
        binding.layoutRTF.setOnClickListener {
            if (!isProcessing) {
                if (!PhUtils.hasActivePurchase()) {
                    if (DataHolder.COUNTER_OTHER_TOOLS <= 0) {
                        PhUtils.showPremiumOffering(this, "saved_result_rtf")
                    } else {
                        hitAPI(selectedText, "rtf")
                    }
                } else {
                    hitAPI(selectedText, "rtf")
                }
                bottomSheetDialog.dismiss()
            }
        }
        binding.layoutCSV.setOnClickListener {
            if (!isProcessing) {
                if (PhUtils.hasActivePurchase() && DataHolder.COUNTER_IMAGE_EXCEL > 0) {
                    DataHolder.FILE_EXTENSION = "csv"
                    callExcelFile(binding.progressCSV, binding.subLayoutCSV, bottomSheetDialog)
                } else if (DataHolder.COUNTER_IMAGE_EXCEL > 0) {
                    DataHolder.FILE_EXTENSION = "csv"
                    callExcelFile(binding.progressCSV, binding.subLayoutCSV, bottomSheetDialog)
                } else {
                    bottomSheetDialog.dismiss()
                    PhUtils.showPremiumOffering(this, "saved_result_csv")
                }
            }
        }
        binding.layoutODT.setOnClickListener {
            if (!isProcessing) {
                if (!PhUtils.hasActivePurchase()) {
                    if (DataHolder.COUNTER_OTHER_TOOLS <= 0) {
                        PhUtils.showPremiumOffering(this, "saved_result_odt")
                    } else {
                        hitAPI(selectedText, "odt")
                    }
                } else {
                    hitAPI(selectedText, "odt")
                }
                bottomSheetDialog.dismiss()
            }
        }
        binding.layoutXLSX.setOnClickListener {
            if (!isProcessing) {
                if (PhUtils.hasActivePurchase() && DataHolder.COUNTER_IMAGE_EXCEL > 0) {
                    DataHolder.FILE_EXTENSION = "xlsx"
                    callExcelFile(binding.progressXLSX, binding.subLayoutXLSX, bottomSheetDialog)
                } else if (DataHolder.COUNTER_IMAGE_EXCEL > 0) {
                    DataHolder.FILE_EXTENSION = "xlsx"
                    callExcelFile(binding.progressXLSX, binding.subLayoutXLSX, bottomSheetDialog)
                } else {
                    bottomSheetDialog.dismiss()
                    PhUtils.showPremiumOffering(this, "saved_result_xlsx")
                }
            }
        }
        binding.layoutHTML.setOnClickListener {
            if (!isProcessing) {
                if (!PhUtils.hasActivePurchase()) {
                    if (DataHolder.COUNTER_OTHER_TOOLS <= 0) {
                        PhUtils.showPremiumOffering(this, "saved_result_html")
                    } else {
                        hitAPI(selectedText, "html")
                    }
                } else {
                    hitAPI(selectedText, "html")
                }
                bottomSheetDialog.dismiss()
            }
        }
        binding.layoutDOCX.setOnClickListener {
            if (!isProcessing) {
                if (!PhUtils.hasActivePurchase()) {
                    if (DataHolder.COUNTER_OTHER_TOOLS <= 0) {
                        PhUtils.showPremiumOffering(this, "saved_result_docx")
                    } else {
                        hitAPI(selectedText, "docx")
                    }
                } else {
                    hitAPI(selectedText, "docx")
                }
                bottomSheetDialog.dismiss()
            }
        }
    }

// ---------------------------- Convert through API -------------------------

    private fun hitAPI(
        responseText: String,
        to: String
    ) {

        // Writes the text to a file in filesDir and uploads it with the target format. On a
        // non-null URL it updates the counters and hands off to downloadFile.
        progressDialog.showMessage( "Creating File...")
        val fileName = "TS_${System.currentTimeMillis()}.txt"
        val file = File(filesDir, fileName)

        try {
            FileOutputStream(file).use { outputStream ->
                outputStream.write(responseText.toByteArray())
            }

            // Call the API and observe the response
            val apiData: LiveData<String> = conversionAPIViewModel.uploadFile(file, to)
            // A fresh LiveData is observed per call with this activity as owner, so LiveData
            // removes the observer when the activity is destroyed.
            apiData.observe(this) {

                println("Response:::"+ it)

                if (it != null) {
                    // With a purchase, a counter is decremented only for "csv". Without one, both
                    // decrementOtherToolsCounter and decrementImageToExcelCounter run for each
                    // non-null result.
                    if (PhUtils.hasActivePurchase()) {
                        if(to == "csv"){
                            firebaseChecks.decrementImageToExcelCounter()
                        }
                    }else {
                        firebaseChecks.decrementOtherToolsCounter()
                        firebaseChecks.decrementImageToExcelCounter()
                    }
                    // progressDialog stays up through the download, and downloadFile dismisses it.
                    downloadFile(it, to)

                } else {
                    progressDialog.dismissIfShowing()
                    Toast.makeText(this, "Failed to create file", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: IOException) {
            // A failed local write lands here before any upload, and the dialog closes without a
            // toast.
            e.printStackTrace()
            progressDialog.dismissIfShowing()
        }
    }

    /**
     * Fetches url with OkHttp and stores the body as TS_<millis>.<fileExtension> in
     * Documents/TextScanner, so "docx" gives TS_<millis>.docx. OkHttp runs these callbacks off the
     * main thread, so UI work goes through runOnUiThread.
     */
    private fun downloadFile(
        url: String,
        fileExtension: String
    ) {
        val request = Request.Builder().url(url).build()
        val client = OkHttpClient() // Create OkHttpClient instance
        client.newCall(request)
            .enqueue(object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    // Dismiss dialog on failure
                    progressDialog.dismissIfShowing()
                    println("FailedDownload:::${e.message}:::$call")
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-2xx status closes the response to free its connection, and closes the
                    // dialog without saving.
                    if (!response.isSuccessful) {
                        response.close()
                        runOnUiThread { progressDialog.dismissIfShowing() }
                        return
                    }
                    response.body?.let { responseBody ->

                        // Create the TextScanner directory in the external document directory
                        val directory = File(
                            "${
                                Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOCUMENTS
                                )
                            }/TextScanner"
                        )
                        if (!directory.exists()) directory.mkdirs()

                        // Create file with a specific extension
                        val file = File(directory, "TS_${System.currentTimeMillis()}.${fileExtension}")
                        // bytes() reads the whole body into memory and closes it, so the file is
                        // written in one call.
                        file.writeBytes(responseBody.bytes())
                        // Recorded for later readers, such as callExcelFile's hand-off to
                        // ExcelPreviewActivity.
                        DataHolder.FILE_PATH_OPEN = file.path

                        // The screen finishes once the Snackbar is dismissed. Unlike
                        // createAndSaveTextFile, this Snackbar has no Open action.
                        runOnUiThread {
                            progressDialog.dismissIfShowing()
                            Snackbar.make(binding.root, "File saved in Local Drive ", Snackbar.LENGTH_LONG)
                                .addCallback(object : Snackbar.Callback() {
                                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                        finish()
                                    }
                                })
                                .show()
                        }
                    }
                }
            })
    }

    /**
     * Reads the whole image into memory, and NO_WRAP keeps the Base64 output on one line. A
     * missing file throws, which callExcelFile catches.
     */
    private fun convertImageToBase64(imageFile: File): String {
        val imageBytes = imageFile.readBytes()
        return android.util.Base64.encodeToString(imageBytes, android.util.Base64.NO_WRAP)
    }

    /**
     * Runs the spreadsheet export inside the open sheet. It shows the row's progress bar, hides
     * the row's icons, makes the sheet non-cancellable and sets isProcessing, then sends the image
     * to the repository. A result goes into DataHolder and opens ExcelPreviewActivity. A null
     * result or an exception restores the row and closes the sheet.
     */
    private fun callExcelFile(
        progressBar: View,
        layoutOtherIcons: View,
        dialog: BottomSheetDialog
    ) {
        val repository = GeminiRepository()

        progressBar.visibility = View.VISIBLE
        layoutOtherIcons.visibility = View.INVISIBLE
        isProcessing = true

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        try{
            val imageFile = File(imagePath)
            // Encoding runs on the main thread before the coroutine starts, so an unreadable or
            // empty imagePath fails here and reaches the catch below.
            val base64Image = convertImageToBase64(imageFile)

            CoroutineScope(Dispatchers.IO).launch {
                // getOrNull turns a failed Result into null, so repository errors take the same
                // branch as an empty reply.
                val response = repository.extractTextFromBase64(base64Image).getOrNull()
                println("Response:::Excel::::"+(response ?: "NoResponse"))

                if (response != null) {
                    isProcessing = false
                    // Set before the activity starts so the next screen finds both names already
                    // in DataHolder.
                    DataHolder.IMAGE_PATH = imagePath
                    DataHolder.JSON_RESPONSE = response
                    runOnUiThread {

                        layoutOtherIcons.visibility = View.VISIBLE
                        progressBar.visibility = View.INVISIBLE
                        dialog.dismiss()
                        val intent = Intent(this@SavedResultActivity, ExcelPreviewActivity::class.java)
                        // Passes DataHolder.FILE_PATH_OPEN, the path of the most recent export saved
                        // through DataHolder, not the image path.
                        intent.putExtra("fileName", DataHolder.FILE_PATH_OPEN)
                        startActivity(intent)
                    }
                } else {
                    isProcessing = false
                    runOnUiThread {
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.setCancelable(true)
                        progressBar.visibility = View.GONE
                        layoutOtherIcons.visibility = View.VISIBLE
                        dialog.dismiss()
                    }
                }
            }


        }catch (e : Exception){
            // Reached when the image file is missing or unreadable. The sheet is made cancellable
            // again and closed.
            isProcessing =  false
            runOnUiThread {

                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                progressBar.visibility = View.GONE
                layoutOtherIcons.visibility = View.VISIBLE
                dialog.dismiss()

            }
            println("Response:::Failed::::"+e.message)
        }
    }

    /**
     * Puts the text on the system clipboard under the label "Copied Text" and confirms with a
     * toast.
     */
    private fun setClipboard(extractedText: String?) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val it = ClipData.newPlainText("Copied Text", extractedText)
        clipboard.setPrimaryClip(it)
        // Provide user feedback (optional)
        Toast.makeText(this, getString(R.string.text_copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    // Function to initiate language identification
    private fun identifyLanguageWithStringInput(textToIdentify: String) {
        // A new identifier client is created per call and closed in addOnCompleteListener after
        // success or failure, so none is kept between pages.
        val languageIdentifier = LanguageIdentification.getClient()
        languageIdentifier.identifyLanguage(textToIdentify)
            .addOnSuccessListener { languageCode ->
                // Handle successful identification here
                if (languageCode == "und") {
                    // ML Kit reports "und" when it cannot decide. That case and any failure both
                    // fall back to "en".
                    Log.i(TAG, "Can't identify language.")
                    detectedLanguageCode = "en"
                } else {
                    detectedLanguageCode = languageCode
                    Log.i(TAG, "Language: $languageCode")
                }
            }
            .addOnFailureListener { e ->

                // Handle failure
                detectedLanguageCode = "en"
                println("Failed::" + e.message)
            }
            .addOnCompleteListener { languageIdentifier.close() }
    }
}
