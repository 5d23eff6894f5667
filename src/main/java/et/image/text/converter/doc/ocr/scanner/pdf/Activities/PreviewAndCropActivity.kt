package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import app.adapters.ImagePagerAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer
import crop.CropContract
import crop.CropOptions
import databinding.ActivityPreviewAndCropBinding
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextRepository
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextViewModelFactory
import et.image.text.converter.doc.ocr.scanner.pdf.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import storage.FileEntry
import storage.FolderStorage

/**
 * Shows the scanned pages from DataHolder.bitmapArrayList in a pager, runs on-device text recognition on
 * the visible page, and stores the page image and its text as a FileEntry.
 */
class PreviewAndCropActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPreviewAndCropBinding
    private lateinit var firebaseVisionTextRecognizer: FirebaseVisionTextRecognizer
    private lateinit var imagePagerAdapter: ImagePagerAdapter
    private var bitmaps: List<Bitmap> = mutableListOf()
    private var currentPage: Int = 0
    private val defaultPosition: Int by lazy { 0 }
    private lateinit var viewModelImageText:ImageTextViewModel
    private val viewModel by viewModels<FolderStorage>()
    private lateinit var dialogView: Dialog
    lateinit var imagePickerLauncher: ActivityResultLauncher<CropOptions>
    private var currentBitmap: Bitmap? = null
    private var hasMultiplePages = false
    private var sourceIndex: Int = 0
    private val itemList = ArrayList<Any>()

    /**
     * Locale.US keeps month names and AM/PM in English whatever the device language. The pattern
     * gives full month name, day, year, then 12-hour time.
     */
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityPreviewAndCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= 35){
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


        // A null ScanState list becomes empty; both scan actions then only show a toast.
        bitmaps = DataHolder.bitmapArrayList ?: mutableListOf()


        // With one page the navigation row is hidden. With zero pages neither branch runs.
        if (bitmaps.size > 1) {
            hasMultiplePages = true
        } else if (bitmaps.size == 1) {

            binding.layoutPageNav.visibility=View.INVISIBLE
        }

        // Created here so the observers and onDestroy always have an instance to dismiss.
        // showLoadingDialog replaces it on each scan.
        dialogView= Dialog(this)

        val repository= ImageTextRepository()
        val factory=ImageTextViewModelFactory(repository)
        viewModelImageText=ViewModelProvider(this,factory)[ImageTextViewModel::class.java]

        imagePickerLauncher = registerForActivityResult(CropContract()) {

        }

        imagePagerAdapter = ImagePagerAdapter(bitmaps)
        binding.viewPager.adapter = imagePagerAdapter
        binding.tvPageCount.text = ("1/${bitmaps.size}")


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

                // currentPage indexes bitmaps directly, since the adapter was built from the same
                // list.
                currentPage = position

                if (bitmaps.isNotEmpty()) {
                    binding.tvPageCount.text = "${position + 1}/${bitmaps.size}"
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })



        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.btnScan.setOnClickListener {

            if (!isNetworkAvailable()){

                val callback = object : AlertCallback0 {
                    override fun onYesClicked() {

                        val intent=Intent(Settings.ACTION_WIFI_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)

                    }

                    override fun onNoClicked() {
                        toast("This feature will not work")
                    }

                }


                showNoInternetDialog(callback)



            }else{

                if (bitmaps.isNotEmpty()) {

                    // currentPage comes from the pager over this same list, so it is within
                    // bounds.
                    currentBitmap = bitmaps[currentPage]

                        // Blocks the screen until an observer or recognizeText's catch dismisses
                        // it.
                        showLoadingDialog(currentBitmap!!)
                        val width = currentBitmap!!.width
                        val height = currentBitmap!!.height
                        val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val bitmapImage = newBitmap!!.copy(Bitmap.Config.ARGB_8888, true)


                        recognizeText(bitmapImage)

                } else {

                    toast("Something Went Wrong")

                }


            }






        }

        // Same flow as btnScan, except that declining the Wi-Fi prompt shows no toast.
        binding.layoutScan.setOnClickListener {

            if (!isNetworkAvailable()){

                val callback = object : AlertCallback0 {
                    override fun onYesClicked() {
                        val intent=Intent(Settings.ACTION_WIFI_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }

                    override fun onNoClicked() {
                    }

                }


                showNoInternetDialog(callback)



            }else{

                if (bitmaps.isNotEmpty()) {

                    currentBitmap = bitmaps[currentPage]

                    showLoadingDialog(currentBitmap!!)
                    val width = currentBitmap!!.width
                    val height = currentBitmap!!.height
                    val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val bitmapImage = newBitmap!!.copy(Bitmap.Config.ARGB_8888, true)

                    recognizeText(bitmapImage)


                } else {
                    toast("Something Went Wrong")
                }


            }

        }


        viewModelImageText.error.observe(this, Observer {

            // Every error ends the loading state before the message is shown.
            dialogView.dismiss()

            toast(it.errorMessage)

        })

        viewModelImageText.imageText.observe(this, Observer {

            dialogView.dismiss()

            // currentBitmap is needed both as the dialog preview and as the image saved with the
            // text.
            if (currentBitmap != null)
            {
                val isBold=viewModelImageText.isBold
                if (isBold){

                    val text = SpannableStringBuilder(it.result.text)
                    // The bold span covers the whole text. EXCLUSIVE_EXCLUSIVE means text inserted
                    // at either end is not bold.
                    text.setSpan(StyleSpan(Typeface.BOLD), 0, it.result.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    alertDialog(text,currentBitmap!!){fileName,id ->

                        saveImageTextTask(id.toLong(),fileName,it.result.text)
                    }

                }else{

                    alertDialog1(it.result.text,currentBitmap!!){fileName,id ->

                        saveImageTextTask(id.toLong(),fileName,it.result.text)
                    }

                }




            } else {
                toast("Something Went Wrong")
            }


        })

        binding.btnEdit.setOnClickListener {
            imagePickerLauncher.launch(CropOptions(CropYourImageContract.AspectRatio(16, 9)))
            // sourceIndex records which button opened the cropper: 2 for Edit, 3 for Crop. The
            // result callback runs later, so the value is already set by then.
            sourceIndex = 2
        }

        binding.btnCrop.setOnClickListener {

            imagePickerLauncher.launch(CropOptions(CropYourImageContract.AspectRatio(16, 9)))
            sourceIndex = 3

        }
    }



    @SuppressLint("SetTextI18n")
    @SuppressLint("InflateParams")
    private fun showLoadingDialog(bitmap: Bitmap) {

        // A fresh Dialog on every scan keeps the field pointing at the one the observers will
        // dismiss.
        dialogView=Dialog(this)
        dialogView.setContentView(R.layout.progress_bar)
        val imgLoader = dialogView.findViewById<ImageView>(R.id.img_loader)
        imgLoader.setImageBitmap(bitmap)
        // Neither Back nor an outside touch closes it; only the observers and the catch blocks in
        // recognizeText do.
        dialogView.setCanceledOnTouchOutside(false)
        dialogView.setCancelable(false)
        dialogView.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Transparent, full-window dialog: only the layout's content shows, and it covers the
        // screen underneath.
        dialogView.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialogView.show()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check guards against destroy before onCreate assigned it. Dismissing
        // here keeps a showing dialog from outliving its window.
        if (::dialogView.isInitialized && dialogView.isShowing) {
            dialogView.dismiss()
        }

    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // No active network gives null capabilities, which yields false.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    private fun recognizeText(bitmapImage:Bitmap) {
        try {

            firebaseVisionTextRecognizer = FirebaseVision.getInstance().onDeviceTextRecognizer

            val firebaseVisionImage = FirebaseVisionImage.fromBitmap(bitmapImage)
            val task =
                firebaseVisionTextRecognizer.processImage(firebaseVisionImage)
                    .addOnSuccessListener { firebaseVisionText ->
                        val request = ImageTextRequest(isBold = false,isIncrease= false, resultText = firebaseVisionText.text)
                        // The observers above dismiss the loading dialog once the view model posts
                        // to imageText or error.
                        viewModelImageText.removeText(request)

                    }
                    .addOnFailureListener { e ->

                    }


        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            println("Exception:::" + e.message)
            dialogView.dismiss()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            println("Exception:::" + e.message)
            dialogView.dismiss()
        }
    }


    private fun saveBitmapToCache(bitmap: Bitmap): String {
        val cacheDir = cacheDir
        // Named by currentTimeMillis, so two saves in the same millisecond write to the same file.
        // JPEG quality is 100.
        val imageFile = File(cacheDir, "TS_${System.currentTimeMillis()}.jpg")
        FileOutputStream(imageFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
        return imageFile.absolutePath
    }

    private fun saveImageTextTask(id:Long,fileName:String,filePath:String){
        // Compression and file writing block, so they run on IO. lifecycleScope cancels the work
        // if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val newFilePAth = currentBitmap?.let { saveBitmapToCache(it) }

            val fileEntry = FileEntry(
                id = id,
                fileName = fileName,
                filePath = "$newFilePAth",
                txtFilePath = "$filePath",
                createdAt = dateFormat.format(Date()),
                selectedValue = "TS_$id",
                isSelect = false
            )
            viewModel.insertFileEntry(fileEntry)
        }

    }


}
