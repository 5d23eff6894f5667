/*
 * Drives a page-by-page text scan over shared state. scanPage records the page in scanIndex and
 * currentBitmap and sends it either to the server or to the on-device recognizer. Both routes hand
 * the text to onTextResult, which calls scanPage for the next page until all pages are done.
 * scannedList must be cleared and the loading dialog shown before scanPage(0), because
 * onTextResult appends to the list and dismisses dialogView at the end. Cropping works alongside:
 * the crop button stores the current page in sourceIndex, and the result callback writes the
 * cropped bitmap back at that index.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer
import com.google.gson.Gson
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.ImagePagerAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextRepository
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextViewModelFactory
import et.image.text.converter.doc.ocr.scanner.pdf.Models.ScannedDataModel
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivityPreviewAndCropBinding
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.ReusableMethodsClass

/**
 * Shows the scanned pages from DataHolder.bitmapArrayList in a pager, crops a page, and turns every
 * page into text (the server API with a connection, on-device recognition without), stores each
 * page as a history row and opens ResultActivity with the pages.
 */
class PreviewAndCropActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPreviewAndCropBinding
    private lateinit var firebaseVisionTextRecognizer: FirebaseVisionTextRecognizer
    private lateinit var imagePagerAdapter: ImagePagerAdapter
    /**
     * Mutable list of the pages; crops replace entries here, and scans read from it by index.
     */
    private var bitmaps: MutableList<Bitmap> = mutableListOf()
    /**
     * Pager position kept by onPageSelected; the crop button and the loading dialog's image read
     * it.
     */
    private var currentPage: Int = 0
    private val defaultPosition: Int by lazy { 0 }
    private lateinit var viewModelImageText:ImageTextViewModel
    private val viewModel by viewModels<NewHistoryViewModel>()
    private lateinit var dialogView: Dialog
    lateinit var imagePickerLauncher: ActivityResultLauncher<CropImageContractOptions>
    /**
     * Page whose text is awaited; onTextResult pairs the incoming text with it.
     */
    private var currentBitmap: Bitmap? = null
    private var hasMultiplePages = false
    /**
     * The page sent to the cropper; its crop replaces that page.
     */
    private var sourceIndex: Int = 0
    private val itemList = ArrayList<Any>()
    private val scannedList = ArrayList<ScannedDataModel>()
    /**
     * The page being turned into text; pages go one at a time, in order.
     */
    private var scanIndex = 0

    /**
     * Full month name, two-digit day, year and 12-hour time with an AM/PM marker. Locale.US keeps
     * the month names and the marker in English whatever the device locale.
     */
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityPreviewAndCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On API 35 and above only, the root gets left, top and right padding from the system-bar
        // insets and none at the bottom. The insets are returned unconsumed for the children.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            enableEdgeToEdge()

            val rootView = findViewById<View>(android.R.id.content)
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->

                val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                val left = insets.getInsets(WindowInsetsCompat.Type.systemBars()).left
                val right = insets.getInsets(WindowInsetsCompat.Type.systemBars()).right

                v.setPadding(left, top, right, 0)

                insets
            }

        }


        // A null list becomes empty; the scan action then only shows a toast.
        bitmaps = (DataHolder.bitmapArrayList ?: listOf()).toMutableList()


        // Exactly one page hides the counter and its arrows; more than one marks the run as
        // multi-page.
        if (bitmaps.size > 1) {
            hasMultiplePages = true
        } else if (bitmaps.size == 1) {

            binding.layoutCounters.visibility=View.INVISIBLE
        }

        // Placeholder Dialog, so the lateinit is set before the error observer can call dismiss;
        // showLoadingDialog swaps in the real one.
        dialogView= Dialog(this)

        val repository= ImageTextRepository()
        val factory=ImageTextViewModelFactory(repository)
        // The factory passes the repository into ImageTextViewModel. ViewModelProvider, keyed to
        // this activity, returns the same instance after a configuration change.
        viewModelImageText=ViewModelProvider(this,factory)[ImageTextViewModel::class.java]

        // Registered in onCreate, since activity-result launchers must be registered before the
        // activity starts.
        imagePickerLauncher = registerForActivityResult(CropImageContract()) { result ->
            val cropped = result.getBitmap(this)
            // A cancelled or failed crop, or one that yields no bitmap, leaves the page as it was.
            if (result.isSuccessful && cropped != null) {
                // Writes at sourceIndex, the page chosen when the cropper opened, then asks the
                // pager to rebind only that item.
                bitmaps[sourceIndex] = cropped
                imagePagerAdapter.notifyItemChanged(sourceIndex)
            }
        }

        imagePagerAdapter = ImagePagerAdapter(bitmaps)
        binding.viewPager.adapter = imagePagerAdapter
        // Shown before any page is selected; with three pages it reads 1/3.
        binding.textCounter.text = ("1/${bitmaps.size}")


        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {

                currentPage = position

                if (bitmaps.isNotEmpty()) {
                    // Positions are zero-based, so position 2 of five pages shows 3/5.
                    binding.textCounter.text = "${position + 1}/${bitmaps.size}"
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })



        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.btnCounterPlus.setOnClickListener {
            // Advances only when not on the last page.
            if (binding.viewPager.currentItem < bitmaps.size - 1) binding.viewPager.currentItem += 1
        }

        binding.btnCounterMinus.setOnClickListener {
            // Steps back only when above the first page.
            if (binding.viewPager.currentItem > 0) binding.viewPager.currentItem -= 1
        }

        binding.btnScan.setOnClickListener {
            // Without an active purchase the free scans must not be used up; otherwise the
            // upgrade dialog appears instead.
            if (!PhUtils.hasActivePurchase() && DataHolder.COUNTER_IMAGE_TEXT <= 0) {
                ReusableMethodsClass.showScanLimitDialog(this, "preview_and_crop_limit_scans")
            } else if (bitmaps.isNotEmpty()) {
                // Clears pages kept by an earlier run, which an error may have left partly filled.
                scannedList.clear()
                // Blocks the screen until the last page's text arrives or an error ends the scan.
                showLoadingDialog(bitmaps[currentPage])
                // The run always starts at page 0 and covers every page, whatever page is showing.
                // For example, three pages go 0, 1, 2 through onTextResult.
                scanPage(0)
            } else {
                toast("Something Went Wrong")
            }
        }

        // A server error closes the dialog and shows its message. No next page is requested, so
        // the run stops with nothing saved, and the next tap starts over.
        viewModelImageText.error.observe(this, Observer {

            dialogView.dismiss()

            toast(it)

        })

        // Each server answer feeds onTextResult, which moves the run to the next page or finishes
        // it.
        viewModelImageText.imageText.observe(this, Observer {
            onTextResult(it)
        })

        binding.btnCrop.setOnClickListener {
            if (bitmaps.isNotEmpty()) {
                sourceIndex = currentPage
                // The cropper gets a file Uri to a fresh cache JPEG of the current page, and the
                // options carry aspectRatioX 16 and aspectRatioY 9.
                val uri = Uri.fromFile(File(saveBitmapToCache(bitmaps[currentPage])))
                imagePickerLauncher.launch(CropImageContractOptions(uri, CropImageOptions(aspectRatioX = 16, aspectRatioY = 9)))
            }
        }
    }

    private fun toast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * With a connection the page goes to the server API, whose answer arrives through imageText;
     * without one it goes to the on-device recognizer.
     */
    private fun scanPage(index: Int) {
        // Set before dispatch because onTextResult receives only text and relies on these fields
        // to know which page the text belongs to.
        scanIndex = index
        currentBitmap = bitmaps[index]
        // Connectivity is checked per page, so one run can mix server and on-device pages if the
        // connection changes midway.
        if (isNetworkAvailable()) {
            viewModelImageText.uploadImage(File(saveBitmapToCache(currentBitmap!!)))
        } else {
            recognizeText(currentBitmap!!)
        }
    }

    /**
     * Keeps a page with text and moves to the next page. After the last one, each kept page is
     * saved as a history row (in the folders DataHolder carries), a free scan is used up for a
     * user without a purchase, and ResultActivity opens with the pages.
     */
    private fun onTextResult(text: String?) {
        if (!text.isNullOrEmpty()) {
            // Empty or null text drops the page, so scannedList can be shorter than bitmaps. The
            // uid adds scanIndex to the time; for example, page 1 finishing at millisecond T gets
            // T+1.
            scannedList.add(ScannedDataModel(currentBitmap!!, text, System.currentTimeMillis() + scanIndex))
        }
        // With three pages: after page 1's text, 2 < 3 holds and page 2 is scanned. After page 2's
        // text, 3 < 3 fails and the run ends.
        if (scanIndex + 1 < bitmaps.size) {
            scanPage(scanIndex + 1)
            return
        }
        dialogView.dismiss()
        if (scannedList.isEmpty()) {
            toast(getString(R.string.failed_to_extract_scanner))
            return
        }
        // Gson turns the folder uids into one JSON array string, shared by every page of the run;
        // outside the folder flow the field is empty.
        val folderUID = if (DataHolder.IS_FROM_FOLDERS) Gson().toJson(DataHolder.LIST_FOLDER_UID) else ""
        scannedList.forEach { saveImageTextTask(it, folderUID) }
        // One free scan is used per run, however many pages it has.
        if (!PhUtils.hasActivePurchase()) {
            FirebaseChecks.getInstance(this).decrementImageToTextCounter()
        }
        // A new ArrayList holding the kept pages is handed over through DataHolder.
        DataHolder.scannedDataList = ArrayList(scannedList)
        // Clearing the folder flag and uids keeps a later run from being filed into the same
        // folders.
        if (DataHolder.IS_FROM_FOLDERS) {
            DataHolder.LIST_FOLDER_UID = emptyList()
            DataHolder.IS_FROM_FOLDERS = false
        }
        startActivity(Intent(this, ResultActivity::class.java))
        // Finishing means Back from ResultActivity does not return to this preview.
        finish()
    }



    /**
     * Replaces the placeholder with a dialog showing the given page over a transparent,
     * full-window background. Back and outside touches cannot cancel it, so only the end of a run,
     * a server error, a recognizer failure, a caught exception or onDestroy closes it.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    private fun showLoadingDialog(bitmap: Bitmap) {

        dialogView=Dialog(this)
        dialogView.setContentView(R.layout.progress_bar)
        val imgLoader = dialogView.findViewById<ImageView>(R.id.img_loader)
        imgLoader.setImageBitmap(bitmap)
        dialogView.setCanceledOnTouchOutside(false)
        dialogView.setCancelable(false)
        dialogView.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialogView.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialogView.show()

    }

    override fun onDestroy() {
        super.onDestroy()
        // A Dialog still showing when its activity is destroyed leaks its window; isInitialized
        // guards the lateinit.
        if (::dialogView.isInitialized && dialogView.isShowing) {
            dialogView.dismiss()
        }

    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // A null network or null capabilities give false through the safe call and the == true
        // check.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    private fun recognizeText(bitmapImage:Bitmap) {
        try {

            // Asks FirebaseVision for the on-device recognizer on each call; processImage runs
            // asynchronously and answers through the listeners.
            firebaseVisionTextRecognizer = FirebaseVision.getInstance().onDeviceTextRecognizer

            val firebaseVisionImage = FirebaseVisionImage.fromBitmap(bitmapImage)
            // Success passes the text into onTextResult, the same step the server path uses;
            // failure closes the dialog and ends the run.
            val task =
                firebaseVisionTextRecognizer.processImage(firebaseVisionImage)
                    .addOnSuccessListener { firebaseVisionText ->
                        onTextResult(firebaseVisionText.text)
                    }
                    .addOnFailureListener { e ->
                        dialogView.dismiss()
                        toast(e.message)
                    }


        } catch (e: IndexOutOfBoundsException) {
            // These catches only cover exceptions thrown while building the request, not those in
            // the listeners. Both close the dialog and end the run without a toast.
            e.printStackTrace()
            println("Exception:::" + e.message)
            dialogView.dismiss()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            println("Exception:::" + e.message)
            dialogView.dismiss()
        }
    }


    /**
     * Writes the bitmap as cacheDir/<name>.jpg, replacing any file of that name, and returns its
     * absolute path; for example, uid 1000 gives TS_1000.jpg. The default name uses the current
     * millisecond.
     */
    private fun saveBitmapToCache(bitmap: Bitmap, name: String = "TS_${System.currentTimeMillis()}"): String {
        // JPEG quality is 100.
        val imageFile = File(cacheDir, "$name.jpg")
        FileOutputStream(imageFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
        return imageFile.absolutePath
    }

    private fun saveImageTextTask(page: ScannedDataModel, folderUID: String){
        // Not tied to the activity, so the save outlives finish(). The row id is the page uid
        // that ResultActivity reads the row by.
        val savedDate = dateFormat.format(Date())
        // The date is formatted before the launch, so dateFormat is only touched on the calling
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Naming the file after the uid gives each history row its own image, and
            // fileNameSaved repeats the same base name.
            val newFilePAth = saveBitmapToCache(page.bitmap, "TS_${page.uid}")

            viewModel.upsertData(
                NewHistoryEntity(
                    id = page.uid,
                    folderUID = folderUID,
                    imagePath = newFilePAth,
                    responseText = page.text,
                    savedDate = savedDate,
                    fileNameSaved = "TS_${page.uid}",
                    isPinned = false
                )
            )
        }

    }


}
