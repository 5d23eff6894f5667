/*
 * Extracts text from the bitmaps held in DataHolder and turns it into a PDF, DOC, XLS or TXT file
 * under Documents/TextScanner. A single image is sent to the remote image-text API when online;
 * offline single images and multi-image batches use the on-device Firebase recognizer. Every
 * result is saved to history. A TXT result is written locally, while other formats are uploaded
 * through ConversionAPIViewModel and the returned URL is downloaded. The blocking animation dialog
 * must exist before any callback dismisses it. isCompleted is counted against the bitmap list size
 * to detect the last batch result, and filePath must be set before the open button can work.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.text.FirebaseVisionText
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer

import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.API.Translation.ConversionAPI.ConversionAPIViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextRepository
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextViewModelFactory
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils

import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivityToolsConversionBinding
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** @noinspection QueryPermissionsNeeded */
class ToolsConversionActivity : AppCompatActivity() {

    /**
     * Prefix for history entry names. onCreate overwrites it from toolNum; the default matches
     * tool 1.
     */
    var toolName: String = "IMG_PDF"
    /**
     * Absolute path of the finished output, set by createTextFile or downloadFile. btnYes opens
     * it, so it stays empty until a conversion completes.
     */
    var filePath = ""
    /**
     * Set only on the online single-image path. The error fallback and the history thumbnail in
     * imageTextObserver reuse it.
     */
    var firstBitmap: Bitmap? = null

    /**
     * Created by dialogShowAnimation and dismissed by both the success and the failure paths, so
     * it must be shown before any recognition or upload starts.
     */
    lateinit var dialogView: AlertDialog
    lateinit var dialogImageView: ImageView
    /**
     * Reassigned on every runTextRecognition call.
     */
    lateinit var firebaseVisionTextRecognizer : FirebaseVisionTextRecognizer

    /**
     * True only when DataHolder holds more than one bitmap.
     */
    var isBatchMode = false // To differentiate batch mode
    /**
     * Collects the text of every recognized image in batch mode and is read once the last result
     * arrives.
     */
    var batchStringBuilder = StringBuilder() // For batch content
    /**
     * Counts finished recognitions. With 3 bitmaps in batch mode, conversion fires only when this
     * reaches 3.
     */
    var isCompleted=0
    /**
     * 1 = PDF, 2 = DOC, 3 = XLS, 4 = TXT, read from the "tool_num" extra with a default of 1.
     */
    var toolNum = 1

    /**
     * Built through a factory in apiInitialization, which must run before onCreate registers
     * observers on it.
     */
    private lateinit var viewModelImageText: ImageTextViewModel
    val conversionAPIViewModel: ConversionAPIViewModel by viewModels()

    lateinit var binding: ActivityToolsConversionBinding
    val newHistoryViewModel: NewHistoryViewModel by viewModels()

    /**
     * Formats the month name, day, year and 12-hour time with AM/PM. SimpleDateFormat is not
     * thread-safe, and several IO coroutines may format at once.
     */
    val outputFormat = SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.US)

    val sharedPrefUtils: SharedPrefUtils by lazy {
        SharedPrefUtils(this)
    }

    /**
     * Uses ViewModelProvider with a custom factory because the view model needs an
     * ImageTextRepository in its constructor.
     */
    private fun apiInitialization() {
        val repository = ImageTextRepository()
        val viewModelFactory = ImageTextViewModelFactory(repository)
        viewModelImageText = ViewModelProvider(this, viewModelFactory)[ImageTextViewModel::class.java]
    }

    /**
     * Holds the usage counters that setVisibility decrements after each successful output.
     */
    val firebaseChecks: FirebaseChecks by lazy {
        FirebaseChecks.getInstance(this)
    }

    /**
     * Writes the text as UTF-8 to Documents/TextScanner/TS_<millis>.txt. On success it stores the
     * path, shows the file name and calls setVisibility. On IOException it dismisses the dialog
     * and shows a toast, and the counters stay untouched.
     */
    private fun createTextFile(text: String) {
        val downloadsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/TextScanner")
        // The mkdirs result is ignored. If the folder is still missing, FileOutputStream throws
        // FileNotFoundException, which is an IOException and is caught below.
        if (!downloadsDir.exists()) {
            downloadsDir.mkdirs()
        }
        val fileName = "TS_${System.currentTimeMillis()}.txt"
        val file = File(downloadsDir, fileName)
        try {
            FileOutputStream(file).use { outputStream ->
                outputStream.write(text.toByteArray(Charsets.UTF_8))
            }
            filePath = file.absolutePath
            binding.textFileName.text = fileName
            setVisibility()
        } catch (e: IOException) {
            e.printStackTrace()
            dialogView.dismiss()
            Toast.makeText(this, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows a dialog that cannot be cancelled by back or by an outside touch, so the user cannot
     * leave it while work runs. It hides the image and the button text, loads the file_convert
     * animation and sets the title.
     */
    private fun dialogShowAnimation() {
        val builder = AlertDialog.Builder(this, R.style.DialogTheme)
        builder.setView(R.layout.animation_dialoge)
        dialogView = builder.show()
        dialogView.setCanceledOnTouchOutside(false)
        dialogView.setCancelable(false)
        dialogImageView = dialogView.findViewById<View>(R.id.dialog_imageView) as ImageView
        // The non-null assertion throws if the layout has no btnTV view.
        val buttonTextView = dialogView.findViewById<View>(R.id.btnTV)!! // Find the TextView inside the layout

        val animationView = dialogView.findViewById<View>(R.id.animation_view) as LottieAnimationView
        dialogImageView.visibility = View.GONE
        buttonTextView.visibility = View.GONE
        animationView.setAnimation(R.raw.file_convert)

        val title = dialogView.findViewById<View>(R.id.my_title) as TextView
        title.text = this.resources.getString(R.string.conversion_text)

    }

    /**
     * Fetches the converted file asynchronously with OkHttp. Callbacks run on a background thread,
     * so every view change is posted with runOnUiThread. A network failure or a non-2xx status
     * dismisses the dialog and shows a toast.
     */
    private fun downloadFile(url: String, extension: String) {
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                println("FailedDownload:::" + e.message + ":::" + call)
                runOnUiThread {
                    dialogView.dismiss()
                    Toast.makeText(this@ToolsConversionActivity, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
            }
            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    // The body is never read on this path, so the response is closed here to
                    // release the connection.
                    response.close()
                    runOnUiThread {
                        dialogView.dismiss()
                        Toast.makeText(this@ToolsConversionActivity, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                val responseBody = response.body ?: return
                val downloadsDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                        .toString() + "/TextScanner"
                )
                if (!downloadsDir.exists()) {
                    downloadsDir.mkdirs()
                }
                val fileName =
                    "TS_${System.currentTimeMillis()}.$extension"
                val file = File(downloadsDir, fileName)
                // bytes() reads the whole body into memory and closes it, then the file is written
                // in one call.
                file.writeBytes(responseBody.bytes())
                // Set from the background thread before posting the UI update, so btnYes sees the
                // path once the layout becomes visible.
                filePath = file.absolutePath
                runOnUiThread {
                    binding.textFileName.text = fileName
                    setVisibility()
                }
            }
        })
    }

    /**
     * Returns the lowercased text after the last dot. "TS_1.PDF" gives "pdf". With no dot, a
     * leading-only dot (".txt" gives "") or a trailing dot ("a." gives ""), it returns "".
     */
    private fun getFileExtension(filePath: String): String {
        val dotIndex = filePath.lastIndexOf(".")
        return if (dotIndex > 0 && dotIndex < filePath.length - 1) {
            filePath.substring(dotIndex + 1).lowercase(Locale.getDefault())
        } else {
            ""
        }
    }

    /**
     * When online, writes the text to a temporary file in app-private filesDir and uploads it with
     * the target extension. It then waits on the returned LiveData for a download URL, and a
     * non-null URL leads to downloadFile. When offline, it dismisses the dialog, finishes the
     * activity and shows a toast.
     */
    private fun hitAPI(data: String, extension: String) {
        if (isInternetAvailable()){
            val downloadsDir = File(filesDir, "TS_${System.currentTimeMillis()}.txt")
            try {
                FileOutputStream(downloadsDir).use { outputStream ->
                    outputStream.write(data.toByteArray(Charsets.UTF_8))
                }
                // The LiveData is observed with this activity as owner, so updates stop once the
                // activity is destroyed.
                val responseLiveData = conversionAPIViewModel.uploadFile(downloadsDir,extension)
                val com = Observer<String?> { responseUrl ->
                    println("Response:::$responseUrl")
                    if (responseUrl != null) {
                        downloadFile(responseUrl, extension)
                    }
                }
                responseLiveData.observe(this, com)
            } catch (e: IOException) {
                // A failure writing the temporary file is only printed.
                e.printStackTrace()
            }
        }else{
            dialogView.dismiss()
            finish()
            Toast.makeText(this, resources.getString(R.string.noInternet), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Final step of every successful output: it dismisses the dialog and reveals the result
     * layout. Without an active purchase, tool 4 decrements the image-to-text counter and every
     * other tool decrements both the other-tools and image-to-excel counters. With a purchase,
     * only tool 3 decrements the image-to-excel counter.
     */
    fun setVisibility() {
        dialogView.dismiss()
        binding.layoutData.visibility = View.VISIBLE
        if (!PhUtils.hasActivePurchase()) {
            if (toolNum == 4) {
                firebaseChecks.decrementImageToTextCounter()
            } else
            {
                firebaseChecks.decrementOtherToolsCounter()
                firebaseChecks.decrementImageToExcelCounter()
            }
        } else if (toolNum == 3) {
            firebaseChecks.decrementImageToExcelCounter()
        }
    }

    /**
     * Joins each text block followed by a newline into sb, and in batch mode also into
     * batchStringBuilder. It then stores a history entry, counts the result and starts the
     * conversion, either at once or after the last batch image.
     */
    private fun processTextRecognitionResultVision(texts: FirebaseVisionText,bitmap: Bitmap) {
        try {
            val sb = StringBuilder()
            // Puts a blank line before each image's text in the batch output. It is appended on
            // every call, but only batch mode reads the builder.
            batchStringBuilder.append("\n\n")
            for (block in texts.textBlocks) {
                sb.append(block.text).append("\n")
                if (isBatchMode) {
                    batchStringBuilder.append(block.text).append("\n")
                }
            }
            // Used as both the entity id and the name suffix, so two results in the same
            // millisecond share an id.
            val insertionTime = System.currentTimeMillis()
            // Bitmap compression and the database write run off the main thread. The scope is new
            // and is not tied to the activity lifecycle.
            CoroutineScope(Dispatchers.IO).launch{
                val imagePath = saveBitmapToCache(bitmap)
                newHistoryViewModel.upsertData(
                    NewHistoryEntity(
                        id = insertionTime,
                        folderUID = "",
                        imagePath = imagePath,
                        responseText = sb.toString(),
                        savedDate = synchronized(outputFormat) { outputFormat.format(Date()) },
                        fileNameSaved = "${toolName}_$insertionTime",
                        isPinned = false
                    )
                )
            }
            // Task success listeners run on the main thread by default, so this counter is only
            // touched from one thread.
            isCompleted++
            if (!isBatchMode) {
                when (toolNum) {
                    1 -> hitAPI(sb.toString(), "pdf")
                    2 -> // doc
                        hitAPI(sb.toString(), "doc")
                    3 -> // excel
                        hitAPI(sb.toString(), "xls")
                    4 ->  // text file
                        createTextFile(sb.toString())
                }
            } else {
                // Results arrive in completion order, so batch text follows the order recognitions
                // finish, not the list order. The conversion starts only when the count equals the
                // list size.
                if (isCompleted == DataHolder.bitmapArrayList!!.size) {
                    when (toolNum) {
                        1 -> hitAPI(batchStringBuilder.toString(), "pdf")
                        2 -> // doc
                            hitAPI(batchStringBuilder.toString(), "doc")
                        3 -> // excel
                            hitAPI(batchStringBuilder.toString(), "xls")
                        4 ->  // text file
                            createTextFile(batchStringBuilder.toString())
                    }
                }
            }

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            println("Failed::uuu:" + e.message)
        }
    }

    /**
     * Creates the on-device recognizer and hands a successful result to
     * processTextRecognitionResultVision. On failure it dismisses the dialog and shows a toast.
     */
    private fun runTextRecognition(bitmap: Bitmap) {
        try {
            firebaseVisionTextRecognizer = FirebaseVision.getInstance().onDeviceTextRecognizer
            val image = FirebaseVisionImage.fromBitmap(bitmap)
            firebaseVisionTextRecognizer.processImage(image)
                .addOnSuccessListener { firebaseVisionText ->
                    processTextRecognitionResultVision(firebaseVisionText,bitmap)
                }
                .addOnFailureListener { e ->
                    println("Failed::Offline6:" + e.message)
                    dialogView.dismiss()
                    Toast.makeText(this, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            println("Exception:::" + e.message)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            println("Exception:::" + e.message)
        }
    }

    // Function to save Bitmap to cache and return the file path
    fun saveBitmapToCache(bitmap: Bitmap): String {
        // Create a file in the cache directory with a timestamped name
        val fileName = "TS_${System.currentTimeMillis()}_${UUID.randomUUID()}.jpg"
        // The millisecond timestamp plus a random UUID keeps names distinct when several IO
        // coroutines save in the same millisecond. JPEG quality 100 keeps full quality.
        val file  = File(cacheDir, fileName)
        // Save the Bitmap to the file
        FileOutputStream(file ).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }
        return file.absolutePath // Return the absolute file path
    }

    /**
     * Reports true when the active network declares the INTERNET capability. This does not prove
     * the network actually reaches the server.
     */
    private fun isInternetAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Order matters: binding, then toolNum, then apiInitialization, then the dialog before
     * recognition starts, and finally the observers.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolsConversionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // --- Edge-to-edge ---
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            enableEdgeToEdge()
            // On Android 15 and above, pads the content bottom by the navigation-bar inset so the
            // views are not drawn under the bar.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { v, insets ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPadding(0, 0, 0, navigationBars.bottom)
                insets
            }
        }

        toolNum = intent.getIntExtra("tool_num",1)

        apiInitialization()

        // The non-null assertions here and below throw if DataHolder's list was never set.
        if (DataHolder.bitmapArrayList!!.size > 1) {
            isBatchMode = true
        }
        if (DataHolder.bitmapArrayList!!.isNotEmpty()) {
            // The dialog is only created when there are images. With an empty list, no recognition
            // or upload starts either.
            dialogShowAnimation()
        }
        // A single image goes to the remote image-text API when online, and its result arrives
        // through imageTextObserver. Offline single images and all multi-image batches use on-device
        // recognition instead.
        if (DataHolder.bitmapArrayList!!.size == 1) {
            if (isInternetAvailable()) {
                // Kept so that errorObserver can fall back to it and imageTextObserver can save it
                // as the history thumbnail.
                firstBitmap = DataHolder.bitmapArrayList!![0]
                // Save bitmap to cache and get file path
                val filePath = saveBitmapToCache(DataHolder.bitmapArrayList!![0])
                // The result arrives later through imageTextObserver or errorObserver, both
                // registered below. LiveData still delivers a posted value once the activity
                // reaches STARTED, so registering after this call loses nothing.
                viewModelImageText.uploadImage(File(filePath))
            } else {
                // The list holds exactly one bitmap here, so this runs once.
                for (bitmap in DataHolder.bitmapArrayList!!) {
                    runTextRecognition(bitmap)
                }
            }
        } else {
            for (bitmap in DataHolder.bitmapArrayList!!) {
                runTextRecognition(bitmap)
            }
        }
        
        // Sets the icon, the title and the history name prefix. A toolNum outside 1..4 keeps the
        // layout defaults and toolName "IMG_PDF".
        when (toolNum) {
            1 -> 
                {binding.imgIcon.setImageResource(R.drawable.img_to_pdf_icon)
                binding.textTitleBar.text = "JPG to PDF"
                    toolName="IMG_PDF"
                }

            2 -> {
                // doc
                binding.imgIcon.setImageResource(R.drawable.img_to_doc_icon)
                binding.textTitleBar.text = "IMG to DOC"
                toolName="IMG_DOC"
            }

            3 -> {
                // excel
                binding.imgIcon.setImageResource(R.drawable.img_to_xls_icon)
                binding.textTitleBar.text = "IMG to XLS"
                toolName="IMG_XLS"
            }

            4 -> {
                // txt
                binding.imgIcon.setImageResource(R.drawable.img_to_txt_icon)
                binding.textTitleBar.text =  "IMG to TXT"
                toolName="IMG_TXT"
            }
        }

        // On API failure, fall back to on-device OCR of the first image
        val errorObserver = Observer<String?> { error ->
            Log.w("ToolsConversion", "ImageText API failed: $error, falling back to on-device OCR")
            // Prefers firstBitmap and otherwise takes the first list entry. The on-device result
            // then goes through processTextRecognitionResultVision, which continues to hitAPI or
            // createTextFile.
            val bitmap = firstBitmap ?: DataHolder.bitmapArrayList?.firstOrNull()
            if (bitmap != null) {
                runTextRecognition(bitmap)
            } else {
                dialogView.dismiss()
                Toast.makeText(this, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
        viewModelImageText.error.observe(this, errorObserver)

        // Handles the remote API text: it saves a history entry, counts the result and converts
        // it. A null or empty result is ignored.
        val imageTextObserver = Observer<String?> { result ->
            if (!result.isNullOrEmpty()) {
                val insertionTime = System.currentTimeMillis()
                CoroutineScope(Dispatchers.IO).launch {
                    // Null when firstBitmap is unset, in which case the entity stores "".
                    val imagePath = firstBitmap?.let { saveBitmapToCache(it) }
                    newHistoryViewModel.upsertData(
                        NewHistoryEntity(
                            id = insertionTime,
                            folderUID = "",
                            imagePath = imagePath ?: "",
                            responseText = result,
                            savedDate = outputFormat.format(Date()),
                            fileNameSaved = "${toolName}_$insertionTime",
                            isPinned = false
                        )
                    )
                }
                // Lets the shared completion count cover the remote path just as it covers
                // on-device recognition.
                isCompleted++
                if(!isBatchMode){
                    when (toolNum) {
                        1 -> hitAPI(result, "pdf")
                        2 -> // doc
                            hitAPI(result, "doc")
                        3 -> // excel
                            hitAPI(result, "xls")
                        4 ->  // text file
                            createTextFile(result)
                    }
                }else{
                    // imageTextObserver is only fed by the single-image upload, so isBatchMode is
                    // false here and the non-batch branch is the one that runs.
                    if (isCompleted == DataHolder.bitmapArrayList!!.size) {
                        when (toolNum) {
                            1 -> hitAPI(batchStringBuilder.toString(), "pdf")
                            2 -> // doc
                                hitAPI(batchStringBuilder.toString(), "doc")
                            3 -> // excel
                                hitAPI(batchStringBuilder.toString(), "xls")
                            4 ->  // text file
                                createTextFile(batchStringBuilder.toString())
                        }
                    }
                }
            }
        }
        viewModelImageText.imageText.observe(this, imageTextObserver)

        binding.btnYes.setOnClickListener {
            // Opens whatever filePath currently holds.
            openFiles(filePath)
        }
        binding.btnCancel.setOnClickListener {
            finish()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Maps the extension to a MIME type, using text/plain for unknown ones. It builds a content
     * URI through the FileProvider authority packageName + ".provider", which throws
     * IllegalArgumentException if no provider covers the file's folder. It then grants the viewer
     * read access and starts it only if some app can handle the intent.
     */
    private fun openFiles(file: String) {
        val file1 = File(file)
        val fileName = file1.name
        val fileExtension = getFileExtension(fileName)
        val mimeType = when (fileExtension) {
            "pdf" -> "application/pdf"
            "txt" -> "text/plain"
            "doc", "docx" -> "application/msword"
            "xls", "xlsx" -> "application/vnd.ms-excel"
            "csv" -> "text/csv"
            "odt" -> "application/vnd.oasis.opendocument.text"
            "rtf" -> "application/rtf"
            "html" -> "text/html"
            // Default case for other file types
            else -> "text/plain"
        }
        val viewerIntent = Intent(Intent.ACTION_VIEW)
        viewerIntent.setDataAndType(
            FileProvider.getUriForFile(
                this,
                packageName + ".provider",
                file1
            ), mimeType
        )
        viewerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Read permission
        if (viewerIntent.resolveActivity(packageManager) != null) {
            // Called just before leaving for the external viewer.
            PhUtils.ignoreNextAppStart()
            startActivity(viewerIntent)
        } else {
            // Shown when no installed app resolves the view intent for this MIME type.
            Toast.makeText(applicationContext, "No viewer application found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only delegates to the superclass. Coroutines launched in CoroutineScope(Dispatchers.IO) keep
     * running after this.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
