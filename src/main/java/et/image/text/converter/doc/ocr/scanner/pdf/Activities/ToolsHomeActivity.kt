/*
 * Lets the user pick images for one conversion tool and hands them on as bitmaps to the conversion
 * or camera screen. The tool number arrives as an intent extra. It sets the title and the gallery
 * MIME type, and conversionTool renumbers it before it is passed on. Images come either from the
 * system picker (onActivityResult, then handleImageUris) or from a URL downloaded on an IO
 * coroutine. Both paths store the bitmaps in DataHolder.bitmapArrayList, start
 * ToolsConversionActivity and finish this screen. Users without the basic plan see an adaptive
 * banner that loads after the first layout and retries on failure, and tapping the banner starts a
 * purchase.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction

import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.CustomProgressDialog
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.ReusableMethodsClass
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivityToolsHomeBinding

import java.io.FileNotFoundException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToolsHomeActivity : AppCompatActivity() {

    lateinit var binding: ActivityToolsHomeBinding
    /**
     * Marks the picker request so onActivityResult can tell its result apart; results with any
     * other code are ignored.
     */
    private val REQUEST_CODE_PICK_IMAGE = 1001
    private val progressDialog by lazy { CustomProgressDialog(this) }
    val billingModel by lazy { BillingModel(this) }
    private lateinit var adView: AdView
    /**
     * Makes loadBanner run only once, because the global layout listener added in showBannerAd
     * fires on every layout pass and is never removed.
     */
    private var initialLayoutComplete = false
    /**
     * Set from the intent in onCreate. conversionTool maps it onward; for example, toolNum 6 (PNG
     * TO XLS) gives (6 - 1) % 4 = 1, index 1, value 3.
     */
    var toolNum = 1
    /** toolNum (1-4 JPG, 5-8 PNG: PDF, XLS, TEXT, DOC) as the camera and conversion screens number it. */
    private val conversionTool get() = intArrayOf(1, 3, 4, 2)[(toolNum - 1) % 4]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolsHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolNum = intent.getIntExtra("tool_num", 1)
        // On the basic plan showBannerAd is skipped, so adView stays uninitialized and loadBanner
        // is never reached.
        if (billingModel.isBasicPlan()) {
            binding.layoutBanner.bannerLayout.visibility = View.GONE
        } else {
            showBannerAd()

        }
        when (toolNum) {
            1 -> binding.textTitleBar.text = "JPG TO PDF"
            2 -> binding.textTitleBar.text = "JPG TO XLS"
            3 -> binding.textTitleBar.text = "JPG TO TEXT"
            4 -> binding.textTitleBar.text = "JPG TO DOC"
            5 -> binding.textTitleBar.text = "PNG TO PDF"
            6 -> binding.textTitleBar.text = "PNG TO XLS"
            7 -> binding.textTitleBar.text = "PNG TO TEXT"
            8 -> binding.textTitleBar.text = "PNG TO DOC"

        }

        // The camera path skips the picker and passes the renumbered tool together with
        // is_from_tools, then closes this screen.
        binding.layoutCamera.setOnClickListener {
            startActivity(
                Intent(this, CameraActivity::class.java).apply {
                    putExtra("is_from_tools", true)
                    putExtra("tool_num", conversionTool)
                })
            finish()
        }
        binding.layoutPhotos.setOnClickListener {
            openGallery()
        }
        // The Drive and Dropbox tiles open the same system picker as Photos, limited to the same
        // MIME type.
        binding.layoutDrive.setOnClickListener {
            openGallery()
        }
        binding.layoutDropBox.setOnClickListener {
            openGallery()
        }
        binding.layoutUrl.setOnClickListener {
            dialogUrlImage()
        }

        binding.layoutBanner.bannerLayout.setOnClickListener {
            purchasingFunc()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }


    }

    /**
     * Reuses the add-folder dialog layout and swaps in a URL icon, title and hint. The non-null
     * assertions rely on these view ids existing in that layout.
     */
    private fun dialogUrlImage() {
        val alertDialog = MaterialAlertDialogBuilder(this, R.style.CustomDialogTransparent)
            .setView(R.layout.dialog_add_folder)
            .show()

        val btnAdd = alertDialog.findViewById<TextView>(R.id.btnAdd)
        val btnCancel = alertDialog.findViewById<TextView>(R.id.btnCancel)
        val titleTxt = alertDialog.findViewById<TextView>(R.id.textTitle)
        val name = alertDialog.findViewById<EditText>(R.id.edtFolderName)
        val Icon = alertDialog.findViewById<ImageView>(R.id.imgFolder)
        Icon!!.setImageResource(R.drawable.ic_url_popup)
        titleTxt!!.text = resources.getString(R.string.add_image_url)
        name!!.hint = "https://abc.com/"

        btnAdd!!.setOnClickListener {
            val inputText = name.text.toString()
            if (inputText.isNotEmpty()) {
                // The download runs off the main thread. Its progressDialog.stop calls are posted
                // to Main, so they cannot run before this click handler finishes, and start always
                // comes first.
                CoroutineScope(Dispatchers.IO).launch {
                    getBitmapFromUrl(inputText)
                }
                progressDialog.start("Downloading Image...")
                alertDialog.dismiss()
            } else {
                Toast.makeText(this, resources.getString(R.string.field_cant_empty), Toast.LENGTH_SHORT).show()
            }
        }
        btnCancel!!.setOnClickListener {
            alertDialog.dismiss()
        }

    }

    /**
     * Returns the banner width in dp. Before layout the container width is 0, so the screen width
     * is used instead; for example, 1080 px at density 2.75 gives 392 dp.
     */
    private fun getAdSize(): AdSize {
        val display = this.resources.displayMetrics
        val density = display.density
        var adWidthPixels = binding.adViewContainer.width.toFloat()
        if (adWidthPixels == 0f) adWidthPixels = display.widthPixels.toFloat()
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Called on an IO coroutine. It posts every UI step to Main and stops the progress dialog on
     * all three outcomes. A decoded bitmap becomes the whole DataHolder list and opens the
     * conversion screen. A null bitmap or any exception shows the invalid_url toast and leaves the
     * user on this screen.
     */
    fun getBitmapFromUrl(imageUrl: String) {
        try {
            val bitmap = ReusableMethodsClass.downloadBitmap(imageUrl)
            bitmap?.let {
                CoroutineScope(Dispatchers.Main).launch {
                    progressDialog.stop()
                    DataHolder.bitmapArrayList = mutableListOf(it)
                    startActivity(
                        Intent(
                            this@ToolsHomeActivity, ToolsConversionActivity::class.java
                        ).apply { putExtra("tool_num", conversionTool) }
                    )
                    finish()
                }
            } ?: run {
                CoroutineScope(Dispatchers.Main).launch {
                    progressDialog.stop()
                    Toast.makeText(this@ToolsHomeActivity, resources.getString(R.string.invalid_url), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CoroutineScope(Dispatchers.Main).launch {
                progressDialog.stop()
                Toast.makeText(this@ToolsHomeActivity, resources.getString(R.string.invalid_url), Toast.LENGTH_SHORT)
                    .show()
            }

        }
    }

    /**
     * Decodes each URI in order. A missing file or a stream that fails to decode is skipped
     * without stopping the rest.
     */
    private fun handleImageUris(uris: List<Uri>) {
        val bitmaps = mutableListOf<Bitmap>()

        uris.forEach { uri ->
            try {
                val inputStream = contentResolver.openInputStream(uri)
                val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
                bitmap?.let { bitmaps.add(it) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }

        // If nothing decoded, no screen is opened and this activity stays visible without any
        // message.
        if (bitmaps.isNotEmpty()) {
            // The bitmaps reach the conversion screen through the shared DataHolder list, not
            // through the intent, so this assignment must come before startActivity.
            DataHolder.bitmapArrayList = bitmaps
            startActivity(
                Intent(
                    this, ToolsConversionActivity::class.java
                ).apply { putExtra("tool_num", conversionTool) }
            )

            finish()
        }
    }

    /**
     * The unit id and size must be set before loadAd. The listener is attached right after the
     * request, before any callback can arrive on the main thread.
     */
    private fun loadBanner() {
        adView.adUnitId = resources.getString(R.string.adaptive_banner_ad_id)
        adView.setAdSize(getAdSize())
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                System.out.println("AD Faild to load::: " + adError.message + "::" + adError.cause + "::" + adError.responseInfo)
                // Retry after a short delay
                Handler(Looper.getMainLooper()).postDelayed({
                    // Retries every 1.5 s for as long as loading keeps failing, and stops once the
                    // activity is finishing or destroyed.
                    if (!isFinishing && !isDestroyed) adView.loadAd(adRequest)
                }, 1500)

            }

            override fun onAdLoaded() {
                super.onAdLoaded()
            }
        }
    }

    private fun openGallery() {
        println("Tool  Num::" + toolNum)
        // Tools 1-4 take JPG images, the rest PNG
        val isJpegType: String = if (toolNum < 5) {
            "image/jpeg"
        } else {
            "image/png"
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = isJpegType
            // The picker itself allows any number of images; the limit of five is enforced later
            // in onActivityResult.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        val chooser = Intent.createChooser(intent, "Select up to 5 images")
        startActivityForResult(chooser, REQUEST_CODE_PICK_IMAGE)
    }


    /**
     * Buys the package at index 9 of the current offering cached by SplashActivity. If the
     * offering or its package list is null, the tap does nothing.
     */
    private fun purchasingFunc() {

        var packg =
            SplashActivity.splashOffering?.current?.availablePackages
        var rcPackage = packg?.get(9)
        rcPackage?.let {
            Purchases.sharedInstance.purchasePackage(this, it,
                object : PurchaseCallback {
                    override fun onCompleted(
                        storeTransaction: StoreTransaction, customerInfo: CustomerInfo
                    ) {
                        // On success the basic plan flag is set, and MainActivity restarts in a
                        // cleared task so no ad screen stays on the back stack.
                        billingModel.setBasicPlan(true)
                        val intent = Intent(this@ToolsHomeActivity, MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }

                    // Any failure, including the user cancelling, clears the flag and sends the
                    // user to PremiumActivity.
                    override fun onError(error: PurchasesError, userCancelled: Boolean) {
                        billingModel.setBasicPlan(false)
                        startActivity(Intent(this@ToolsHomeActivity, PremiumActivity::class.java))
                        finish()
                    }
                })

        }
    }

    /**
     * Adds the AdView at once but defers loading to the first layout, so getAdSize can read the
     * real container width.
     */
    private fun showBannerAd() {
        adView = AdView(this)
        binding.adViewContainer.addView(adView)
        binding.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
            if (initialLayoutComplete.not()) {
                initialLayoutComplete = true
                loadBanner()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            val uris = mutableListOf<Uri>()
            // A multi-selection arrives in clipData. Items without a URI are skipped and do not
            // count toward the cap, so picking 7 images keeps the first 5. A single selection
            // arrives only in data.data.
            data.clipData?.let { clipData ->
                for (i in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(i).uri ?: continue
                    uris.add(uri)
                    if (uris.size == 5) break
                }
            } ?: data.data?.let {
                uris.add(it)
            }

            // An empty list reaches handleImageUris, which then opens nothing.
            handleImageUris(uris)
        }
    }

}
