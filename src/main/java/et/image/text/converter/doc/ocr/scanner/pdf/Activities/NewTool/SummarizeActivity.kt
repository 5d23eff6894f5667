/*
 * Collects text in an input field and turns it into a summary shown by SummarizeResultActivity.
 * The text can be typed, taken from gallery images, or taken from bitmaps left in DataHolder when
 * the activity starts with tool number 9. Image text comes from one of two paths.
 * ImageTextViewModel's upload is used when there is a single image and a network, and its LiveData
 * observers fill the field. Otherwise on-device Firebase ML recognition runs, with results passed
 * to TextResultHandler. dialogView is shared: every show method replaces it, and the observers,
 * recognition errors and the summarize coroutine dismiss whichever dialog was shown last, so
 * onCreate must run before any of them.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool

import app.summarize.SummarizeClickListener
import app.summarize.WindowInsetsPadder
import androidx.viewbinding.ViewBindings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.SummarizeScreenBinding
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextRepository
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextViewModelFactory
import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local.GeminiRepository
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer
import com.zipoapps.ads.banner.PhShimmerBannerAdView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds its binding by hand in onCreate, so every member that touches binding, viewModelImageText
 * or dialogView depends on onCreate having finished.
 */
class SummarizeActivity : AppCompatActivity() {
    lateinit var binding: SummarizeScreenBinding
    val viewModel: NewHistoryViewModel by viewModels()
    val images = ArrayList<Any?>()
    /**
     * Replaced by the freshly decoded list in onActivityResult, but only appended to in the tool 9
     * path of onCreate.
     */
    var bitmaps: ArrayList<Bitmap> = ArrayList()
    /**
     * Reassigned on every runTextRecognition call rather than created once.
     */
    lateinit var firebaseVisionTextRecognizer: FirebaseVisionTextRecognizer
    /**
     * Holds only the most recently shown dialog; being lateinit, any dismiss before
     * dialogShowAnimation or showLoadingDialog has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogView: Dialog
    lateinit var viewModelImageText: ImageTextViewModel
    /**
     * Set only just before an upload, so the error observer can fall back to on-device recognition
     * on that same image; saveSummary also caches it.
     */
    var lastBitmap: Bitmap?=null
    /**
     * Locale.US keeps month names and the AM/PM marker in English whatever the device language;
     * saveSummary uses it for savedDate.
     */
    val dateFormat = SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.US)
    /**
     * Read from the "tool_num" extra with a default of 1; the value 9 selects the preloaded-image
     * path in onCreate.
     */
    var toolNum = 1
    companion object {
        const val NONE = 0
    }
    /**
     * binding.root is read on first access, so touching this before onCreate assigns binding
     * throws.
     */
    val bindingLazy = lazy { binding.root }

    /**
     * Shows the chosen image full screen while text is being extracted; storing the dialog in
     * dialogView lets the observers close it later.
     */
    fun dialogShowAnimation(bitmap: Bitmap) {
        dialogView = Dialog(this)
        dialogView.setContentView(R.layout.dialog_animation)
        val imageView = dialogView.findViewById<View>(R.id.dialogImage) as ImageView
        imageView.setImageBitmap(bitmap)
        // With both cancel options off, the user cannot close the dialog; it stays until some code
        // path calls dismiss.
        dialogView.setCanceledOnTouchOutside(false)
        dialogView.setCancelable(false)
        // A transparent window background leaves only the layout's own content visible over the
        // screen.
        dialogView.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialogView.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialogView.show()
    }
    /**
     * A null capabilities object, which happens when there is no active network, gives false. The
     * INTERNET capability only says the network claims internet access, not that a server can be
     * reached.
     */
    fun isInternetAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
    /**
     * The !! calls on the looked-up views throw if dialog_promo lacks any of those ids.
     */
    fun showRemainingDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.DialogStyle)
        builder.setView(R.layout.dialog_promo)
        val dialog = builder.show()
        val dialogImageView = dialog.findViewById<ImageView>(R.id.crossUltra)
        val tvUpgrade = dialog.findViewById<TextView>(R.id.upgradeButton)
        val tvLimit = dialog.findViewById<TextView>(R.id.tv_freeLimit)
        // Shows the remaining free uses; for example, a counter of 2 gives "3/5".
        tvLimit!!.text = "${5-DataHolder.COUNTER_IMAGE_TEXT}/5"
        dialogImageView!!.setOnClickListener { dialog.dismiss() }
        tvUpgrade!!.setOnClickListener {
            // Passes this activity and the fixed key string to PhUtils, then closes the promo
            // dialog.
            PhUtils.showPremiumOffering(this, "summarize_limit_scan")
            dialog.dismiss()
        }
    }
    /**
     * Reuses the dialog_animation layout but swaps in the working animation and a processing
     * message; this is the dialog that summarizeText later dismisses.
     */
    fun showLoadingDialog() {
        dialogView = Dialog(this)
        dialogView.setContentView(R.layout.dialog_animation)
        val imageView = dialogView.findViewById<View>(R.id.animationView_Acti) as LottieAnimationView
        val textView = dialogView.findViewById<View>(R.id.tvAniTitle) as TextView
        imageView.setAnimation(R.raw.anim_working)
        textView.text = resources.getString(R.string.processing_wait)
        dialogView.setCanceledOnTouchOutside(false)
        dialogView.setCancelable(false)
        dialogView.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialogView.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialogView.show()
    }

    /**
     * Handles only request code 3, the code openImagePicker uses; any other result, a cancel or
     * null data leaves the state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            val clipData = data.clipData
            val uris = ArrayList<Uri?>()

            // clipData carries multi-item picks. At most five non-null URIs are kept, so seven
            // picked items stop the loop after the fifth.
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(i).uri
                    if (uri != null) {
                        uris.add(uri)
                        if (uris.size == 5) break
                    }
                }
            } else {
                // A single pick arrives in data.data instead of clipData.
                data.data?.let { uris.add(it) }
            }

            val newBitmaps = ArrayList<Bitmap>()
            // A stream that cannot be decoded yields a null bitmap and is skipped. Only
            // FileNotFoundException is caught; any other exception propagates.
            uris.forEach { uri ->
                try {
                    // Every entry added above is non-null, so the !! only unwraps the platform
                    // type.
                    val inputStream = contentResolver.openInputStream(uri!!)
                    val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
                    bitmap?.let { newBitmaps.add(it) }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }

            // When no URI decodes, nothing else happens and no dialog is shown.
            if (newBitmaps.isNotEmpty()) {
                // DataHolder.bitmapArrayList and the activity's list now refer to the same list.
                DataHolder.bitmapArrayList = newBitmaps
                bitmaps = newBitmaps
                if (newBitmaps.size > 0) {
                    // The preview dialog always shows the first bitmap, even when several are
                    // processed.
                    dialogShowAnimation(bitmaps[0])
                    for (bitmap in bitmaps) {
                        // The size test repeats for each bitmap. With one bitmap and a network it
                        // is uploaded. With three bitmaps every pass runs on-device recognition,
                        // because the size is never 1.
                        if (bitmaps.size == 1 && isInternetAvailable()) {  // Internet available and 1 image
                            // The upload needs a file, so the bitmap is written to the cache
                            // first; lastBitmap lets the error observer retry it on the device.
                            val imagePath = saveBitmapToCache(bitmap)
                            lastBitmap = bitmap
                            viewModelImageText.uploadImage(File(imagePath))
                        } else {  // Internet not available or multiple images
                            runTextRecognition(bitmap)
                        }
                    }
                }
            }    }
    }

    /**
     * Inflates the layout without a parent and then builds the binding by hand from the views it
     * finds.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.summarize_screen, null, false)
        // Required views are checked one by one; the id of the first missing one is reported at the end.
        var missingId = R.id.sumAppbar
        if ((ViewBindings.findChildViewById<AppBarLayout>(view, R.id.sumAppbar)) != null) {
            missingId = R.id.sumBanner
            if ((ViewBindings.findChildViewById<PhShimmerBannerAdView>(view, R.id.sumBanner)) != null) {
                missingId = R.id.sumIvAds
                val ivAds = ViewBindings.findChildViewById<ImageView>(view, R.id.sumIvAds)
                if (ivAds != null) {
                    missingId = R.id.sumBtnSummarize
                    val btnSummarize = ViewBindings.findChildViewById<LinearLayout>(view, R.id.sumBtnSummarize)
                    if (btnSummarize != null) {
                        missingId = R.id.sumLayoutA
                        if ((ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.sumLayoutA)) != null) {
                            missingId = R.id.sumFirstView
                            val firstView = ViewBindings.findChildViewById<View>(view, R.id.sumFirstView)
                            if (firstView != null) {
                                missingId = R.id.sumSecondView
                                val secondView = ViewBindings.findChildViewById<View>(view, R.id.sumSecondView)
                                if (secondView != null) {
                                    missingId = R.id.sumInput
                                    val etSummarizeTxt = ViewBindings.findChildViewById<EditText>(view, R.id.sumInput)
                                    if (etSummarizeTxt != null) {
                                        missingId = R.id.sumImage
                                        if ((ViewBindings.findChildViewById<ImageView>(view, R.id.sumImage)) != null) {
                                            missingId = R.id.sumBtnCamera
                                            val btnDocumentCamera = ViewBindings.findChildViewById<LinearLayout>(view, R.id.sumBtnCamera)
                                            if (btnDocumentCamera != null) {
                                                missingId = R.id.sumLayoutB
                                                if ((ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.sumLayoutB)) != null) {
                                                    missingId = R.id.sumLayoutC
                                                    if ((ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.sumLayoutC)) != null) {
                                                        missingId = R.id.sumBtnPhoto
                                                        val btnPhoto = ViewBindings.findChildViewById<LinearLayout>(view, R.id.sumBtnPhoto)
                                                        if (btnPhoto != null) {
                                                            // The layout's root must be a ConstraintLayout, or
                                                            // this cast throws ClassCastException.
                                                            val root = view as ConstraintLayout
                                                            missingId = R.id.sumTextA
                                                            if ((ViewBindings.findChildViewById<TextView>(view, R.id.sumTextA)) != null) {
                                                                missingId = R.id.sumTextB
                                                                if ((ViewBindings.findChildViewById<TextView>(view, R.id.sumTextB)) != null) {
                                                                    missingId = R.id.sumToolbar
                                                                    if ((ViewBindings.findChildViewById<Toolbar>(view, R.id.sumToolbar)) != null) {
                                                                        missingId = R.id.sumTextC
                                                                        if ((ViewBindings.findChildViewById<TextView>(view, R.id.sumTextC)) != null) {
                                                                            // Only eight of the checked views go into the
                                                                            // binding; the rest are required to exist but are
                                                                            // not kept.
                                                                            binding = SummarizeScreenBinding(root, ivAds, btnSummarize, firstView, secondView,
                                                                                etSummarizeTxt, btnDocumentCamera, btnPhoto)
                                                                            window.statusBarColor = resources.getColor(R.color.color_sky)
                                                                            setContentView(binding.root)
                                                                            // Only from VANILLA_ICE_CREAM onward does the
                                                                            // content view draw edge to edge and get its insets
                                                                            // handled by WindowInsetsPadder(0).
                                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                                                                enableEdgeToEdge()
                                                                                val layoutMain = findViewById<View>(android.R.id.content)
                                                                                ViewCompat.setOnApplyWindowInsetsListener(layoutMain, WindowInsetsPadder(0))
                                                                            }
                                                                            toolNum = intent.getIntExtra("tool_num", 1)
                                                                            // The factory supplies an ImageTextRepository to the
                                                                            // view model; ViewModelProvider hands back the same
                                                                            // instance for this activity across configuration
                                                                            // changes.
                                                                            viewModelImageText = ViewModelProvider(this, ImageTextViewModelFactory(ImageTextRepository()))[ImageTextViewModel::class.java]

                                                                            // Tool 9 expects its images to have been left in
                                                                            // DataHolder.bitmapArrayList by the caller and needs
                                                                            // a network. Only the first bitmap is uploaded, and
                                                                            // the observers below handle the reply.
                                                                            if (toolNum ==9){
                                                                                if (isInternetAvailable()) {
                                                                                    val savedBitmaps = DataHolder.bitmapArrayList
                                                                                    if (savedBitmaps != null) {
                                                                                        // Copies into bitmaps rather than replacing it, so
                                                                                        // bitmaps holds the saved images in their original
                                                                                        // order.
                                                                                        savedBitmaps.forEach {
                                                                                            bitmaps.add(it)
                                                                                        }
                                                                                        // The saved list is expected to hold at least one
                                                                                        // bitmap, because bitmaps[0] and first() need an
                                                                                        // element.
                                                                                        dialogShowAnimation(bitmaps[0])
                                                                                        val imagePath = saveBitmapToCache(bitmaps.first())
                                                                                        lastBitmap = bitmaps.first()
                                                                                        viewModelImageText.uploadImage(File(imagePath))
                                                                                    } else {
                                                                                        Toast.makeText(
                                                                                            this,
                                                                                            resources.getString(R.string.msg_no_image),
                                                                                            Toast.LENGTH_SHORT
                                                                                        )
                                                                                            .show()
                                                                                    }
                                                                                } else {
                                                                                    Toast.makeText(
                                                                                        this,
                                                                                        resources.getString(R.string.error_please_check_your_internet_connection),
                                                                                        Toast.LENGTH_SHORT
                                                                                    )
                                                                                        .show()
                                                                                }
                                                                            }
                                                                            // The same listener type serves the photo button
                                                                            // with argument 1.
                                                                            binding.btnSummarize.setOnClickListener(SummarizeClickListener(this, 0))
                                                                            // Both the error and the text observers dismiss the
                                                                            // current dialogView. On error the message is shown
                                                                            // and on-device recognition runs on the last image.
                                                                            viewModelImageText.error.observe(this) { errorMessage ->
                                                                                dialogView.dismiss()
                                                                                Toast.makeText(this, errorMessage.toString(), Toast.LENGTH_SHORT).show()
                                                                                lastBitmap?.let { runTextRecognition(it) }
                                                                            }

                                                                            // Incoming text replaces whatever the field held,
                                                                            // including typed text.
                                                                            viewModelImageText.imageText.observe(this) { extractedText ->
                                                                                binding.inputText.setText(extractedText)
                                                                                dialogView.dismiss()
                                                                            }
                                                                            binding.btnCamera.setOnClickListener(OpenPickerClickListener(this, 10))

                                                                            binding.btnPhoto.setOnClickListener(SummarizeClickListener(this, 1))
                                                                            binding.ivAds.setOnClickListener(RateClickListener(this, 8))
                                                                            // Returning here skips the throw below, which is
                                                                            // reached only when one of the required views was
                                                                            // not found.
                                                                            return
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, which makes the missing view easy
        // to identify in the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Clears DataHolder.scannedDataList every time the activity returns to the foreground, not
     * only on first start.
     */
    override fun onResume() {
        super.onResume()
        DataHolder.scannedDataList = null
    }

    fun openImagePicker() {
        if (PhUtils.hasActivePurchase()) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)  // Disable multiple selection for premium
            PhUtils.ignoreNextAppStart()
            startActivityForResult(Intent.createChooser(intent, "Select up to 5 images"), 3)
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            PhUtils.ignoreNextAppStart()
            startActivityForResult(Intent.createChooser(intent, "Select up to 5 images"), 3)
        }
    }
    /**
     * The file name comes from the current time in milliseconds, so two calls within the same
     * millisecond share a name and the second overwrites the first.
     */
    fun saveBitmapToCache(bitmap: Bitmap): String {
        val fileName = "TS_${System.currentTimeMillis()}.jpg"
        val file = File(cacheDir, fileName)

        // JPEG at quality 100; use closes the stream even when compress throws.
        FileOutputStream(file).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }

        // The absolute path is what callers wrap in a File for upload or store as imagePath.
        return file.absolutePath
    }

    /**
     * processImage runs asynchronously, so this returns at once. The recognized text reaches
     * TextResultHandler together with the bitmap, and failures go to FailureLogListener.
     */
    fun runTextRecognition(bitmap: Bitmap) {
            try {
                firebaseVisionTextRecognizer = FirebaseVision.getInstance().onDeviceTextRecognizer
                val firebaseVisionImage = FirebaseVisionImage.fromBitmap(bitmap)
                firebaseVisionTextRecognizer.processImage(firebaseVisionImage)
                    .addOnSuccessListener(TextResultHandler(3, this, bitmap))
                    .addOnFailureListener(FailureLogListener(27))
            } catch (illegal: IndexOutOfBoundsException) {
                illegal.printStackTrace()
                println("Exception:::${illegal.message}")
                dialogView.dismiss()
            } catch (ill: NullPointerException) {
                ill.printStackTrace()
                println("Exception:::${ill.message}")
                dialogView.dismiss()
            }
    }
    /**
     * An empty field only shows a toast. Otherwise the loading dialog appears and the query runs
     * on the IO dispatcher.
     */
    fun summarizeText() {
        // A new repository is created on every call.
        val responseCustom = GeminiRepository()
            if(binding.inputText.text.toString().isNotEmpty()){
                // This catch covers only showLoadingDialog and launch; exceptions thrown inside
                // the coroutine body go to the coroutine's own handler instead.
                try {
                    showLoadingDialog()
                    CoroutineScope(Dispatchers.IO).launch {
                        // The field's text is appended after a fixed instruction prefix.
                        val result = responseCustom.sendTextQuery("Please summarize the following text and provide the complete summarized version: "
                                + binding.inputText.text.toString())
                        if (result.isSuccess) {
                            // This branch runs only after isSuccess, so getOrNull returns the
                            // query's value, which is passed on as the "text" extra.
                            val text = result.getOrNull() // Output from the API
                            dialogView.dismiss()  // Dismiss the dialog
                            // Navigate to the result activity with the output text
                            val intent = Intent(this@SummarizeActivity, SummarizeResultActivity::class.java)
                            intent.putExtra("text", text)
                            startActivity(intent)
                            // Finishing removes this screen, so going back from the result screen
                            // does not return to the input.
                            finish()
                        }
                        // A failed Result hands error handling to ErrorRunnable on the main
                        // thread.
                        if (result.isFailure) {
                            runOnUiThread(ErrorRunnable(this@SummarizeActivity, 27))
                        }
                    }
                } catch (e: Exception) {
                    dialogView.dismiss()
                    println("Response:::Failed::::${e.message}")
                }
            }else{
                Toast.makeText(this@SummarizeActivity, resources.getString(R.string.please_enter_text_to_summarize), Toast.LENGTH_SHORT).show()
            }
    }
}
