/*
 * Runs a camera screen that turns photos from the camera view, or images picked from the gallery,
 * into bitmaps, stores them in DataHolder and opens the next screen. onCreate binds the camera and
 * reads the is_from_tools and tool_num extras before listeners() wires the buttons, because the
 * listeners read those fields. OnBitmapReady passes a finished bitmap to
 * endActivityAndReturnResult, which crops it and either keeps it (batch mode, sent on by the done
 * button) or sends it on at once. Gallery picks go through onActivityResult and handleImageUris.
 * Tool 3 ends at ExcelPreviewActivity with DataHolder.IMAGE_PATH set, other tools at
 * ToolsConversionActivity, and everything else at scanScreenIntent().
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.controls.Audio
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.ExcelPreviewActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils
import et.image.text.converter.doc.ocr.scanner.pdf.adsModule.BannerAds
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivityCameraBinding
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class CameraActivity : AppCompatActivity() {

    lateinit var binding: ActivityCameraBinding
    /**
     * Cropped captures collect here; the same list object, not a copy, is assigned to
     * DataHolder.bitmapArrayList before navigating.
     */
    var bitmapArrayList = mutableListOf<Bitmap>()
    /**
     * Set only by the single and batch buttons; when true, captures pile up until imgDone is
     * tapped instead of navigating right away.
     */
    var isBatchMode = false
    /**
     * Read from the "scans_count" preference, defaulting to 0, and used only by openGallery for
     * users without the basic plan.
     */
    var scansLeft = 0
    var isFromTools = false
    var toolNum = 1
    /**
     * Counts takePicture requests, not bitmaps received, and is never reset in this class, so the
     * limit of 5 covers the whole life of this activity.
     */
    var imagesCaptured = 0

    /**
     * onActivityResult ignores any result that does not carry this code.
     */
    private val REQUEST_CODE_PICK_IMAGE = 1001 // Define a unique request code

    val billingModel by lazy {
        BillingModel(this)
    }

    val sharedPrefUtils by lazy {
        SharedPrefUtils(this)
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraBinding.inflate(layoutInflater)
        window.statusBarColor = resources.getColor(R.color.black)
        setContentView(binding.root)

        // Must follow the inflate call above, since startCamera works on binding.camera.
        startCamera()

        // These extras have to be read before listeners() runs, because it hides the batch layout
        // for tool 3 and the capture and done handlers route by them.
        isFromTools = intent.getBooleanExtra("is_from_tools", false)
        toolNum = intent.getIntExtra("tool_num", 1)

        /** Fetch scans left  **/
        scansLeft = sharedPrefUtils.getInt("scans_count", 0)

        listeners()

        val bannerAdsUtil = BannerAds(this)
        bannerAdsUtil.createBannerAd(binding.bannerAdView)
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun listeners() {

        binding.imgBack.setOnClickListener {
            finish()
        }

        /** Tool 3 takes a single image, so batch mode is hidden for it **/

        if (isFromTools && toolNum == 3) {
            binding.layoutBatch.visibility = View.GONE
        }

        // Already collected bitmaps stay in the list, so a later single capture navigates with
        // them included.
        binding.textSingle.setOnClickListener {
            isBatchMode = false
            binding.imgDone.visibility = View.GONE
            binding.textSingle.setTextColor(resources.getColor(R.color.stayWhite))
        }

        // Batch mode needs an active purchase; otherwise the premium offering opens.
        binding.layoutBatch.setOnClickListener {
            if (!PhUtils.hasActivePurchase()) {
                PhUtils.showPremiumOffering(this, "camera_activity_batch")
                return@setOnClickListener
            }
            // imgDone stays hidden here; endActivityAndReturnResult shows it after the first batch
            // capture.
            isBatchMode = true
            binding.textSingle.setTextColor(resources.getColor(R.color.whiteShade))
        }
        // The Tools tab's batch tile (DataHolder.IS_BATCH_TOOL) opens the camera in batch mode.
        if (DataHolder.IS_BATCH_TOOL) {
            // The flag is cleared first so the batch click fires only once, and performClick runs
            // the purchase check above, which means a user without a purchase sees the premium
            // offering instead of batch mode.
            DataHolder.IS_BATCH_TOOL = false
            binding.layoutBatch.performClick()
        }

        binding.imgCapture.setOnClickListener {
            // The isTakingPicture check means a tap during a capture neither starts a second
            // picture nor counts against the limit; after five counted taps, the sixth shows the
            // toast.
            if (imagesCaptured < 5) {
                if (!binding.camera.isTakingPicture) {
                    binding.camera.takePicture()
                    imagesCaptured++
                }
            } else {
                Toast.makeText(this, resources.getString(R.string.you_can_capture_only), Toast.LENGTH_SHORT).show()
            }
        }

        binding.imgDone.setOnClickListener {
            // With nothing captured yet the tap does nothing; both routes hand the same list to
            // DataHolder.
            if (bitmapArrayList.size > 0) {
                if (isFromTools) {
                    DataHolder.bitmapArrayList = bitmapArrayList
                    val intent = Intent(this, ToolsConversionActivity::class.java)
                    intent.putExtra("tool_num", toolNum)
                    startActivity(intent)
                    finish()
                } else {
                    DataHolder.bitmapArrayList = bitmapArrayList
                    startActivity(scanScreenIntent())
                    finish()
                }
            }
        }

        // Convert each captured picture into a bitmap
        binding.camera.addCameraListener(CameraOpenCallback(this))

        binding.layoutPhotos.setOnClickListener {
            openGallery()
        }
    }

    private fun openGallery() {

        // Basic-plan users skip the scansLeft check; for other users a stored scansLeft of 4 opens
        // the picker, while 5 or more shows the limit toast.
        if (billingModel.isBasicPlan()) {
            // Create an intent to open the gallery
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"

            // Tool 3 asks for a single image, since handleImageUris keeps just one path for it;
            // EXTRA_ALLOW_MULTIPLE is only a request the picker may ignore.
            if (toolNum == 3)
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            else
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

            val chooserIntent = Intent.createChooser(intent, "Select up to 5 images")

            // Start activity for result using the defined request code
            startActivityForResult(chooserIntent, REQUEST_CODE_PICK_IMAGE)
        }

        else{

            if (scansLeft < 5) {
                // Create an intent to open the gallery
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"

                if (toolNum == 3)
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                else
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

                val chooserIntent = Intent.createChooser(intent, "Select up to 5 images")

                // Start activity for result using the defined request code
                startActivityForResult(chooserIntent, REQUEST_CODE_PICK_IMAGE)
            }

            else{
                Toast.makeText(this, resources.getString(R.string.limit_exceeded), Toast.LENGTH_SHORT).show()
            }

        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Check if the request code matches our defined constant
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            // Handle the picked images here
            val imageUris = ArrayList<Uri>()

            // Check if an image was selected from the gallery
            val clipData = data?.clipData
            // A multi-select result arrives as clipData; null URIs are skipped and the loop stops
            // at five, so picking 8 images keeps the first 5 with a URI.
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    val imageUri = clipData.getItemAt(i).uri
                    if (imageUri != null) {
                        imageUris.add(imageUri)
                        if (imageUris.size == 5) {
                            break // Limit to 5 images
                        }
                    }
                }
            } else {
                // Single image selected
                val imageUri = data?.data
                // A single pick arrives as data.data; if it is null the list stays empty and
                // handleImageUris opens nothing.
                if (imageUri != null) {
                    imageUris.add(imageUri)
                }
            }

            // Handle the list of image URIs
            handleImageUris(imageUris)
        }
    }

    @SuppressLint("Recycle", "SuspiciousIndentation")
    private fun handleImageUris(uriList: List<Uri>) {
        // Decodes every URI into a bitmap, then stores the list in DataHolder and navigates like a
        // capture does; if no URI decodes, the activity stays open.
        val bitmapList = mutableListOf<Bitmap>()

        for (uri in uriList) {
            try {
                val inputStream: InputStream? = contentResolver.openInputStream(uri)
                // use closes the stream even when decoding throws.
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                if (bitmap != null) {
                    bitmapList.add(bitmap)
                }

                // Check if toolNum is 3 for a special operation
                if (toolNum == 3) {
                    // Prefers the MediaStore DATA path and falls back to a JPEG copy in the cache;
                    // if neither exists, the whole pick is dropped and the screen closes.
                    val imagePath = getRealPathFromURI(uri) ?: bitmap?.let { saveBitmapToCache(it) }
                    if (imagePath != null) {
                        DataHolder.IMAGE_PATH = imagePath
                    } else {
                        Toast.makeText(this, "Failed to retrieve image path", Toast.LENGTH_SHORT).show()
                        finish()
                        return
                    }
                }
            } catch (e: FileNotFoundException) {
                // Only this URI is skipped; the loop goes on with the rest.
                e.printStackTrace()
            }
        }

        // Handle the list of Bitmaps
        if (bitmapList.isNotEmpty()) {
            // Save bitmaps to DataHolder
            DataHolder.bitmapArrayList = bitmapList

            // Gallery picks are not cropped, unlike camera captures, and follow the same tool
            // routing as endActivityAndReturnResult.
            if (isFromTools) {
                if (toolNum == 3) {
                    // Go to Excel Preview
                    val intent = Intent(this, ExcelPreviewActivity::class.java)
                    intent.putExtra("tool_num", toolNum)
                    startActivity(intent)
                    finish()
                } else {
                    // Go to ToolsConversionActivity
                    val intent = Intent(this, ToolsConversionActivity::class.java)
                    intent.putExtra("tool_num", toolNum)
                    startActivity(intent)
                    finish()
                }
            } else {
                // Go to PreviewAndCropActivity
                startActivity(scanScreenIntent())
                finish()
            }
        }
    }

    @SuppressLint("Recycle")
    private fun getRealPathFromURI(contentUri: Uri): String? {
        // Returns the DATA column of the first row, or null when there is no cursor, no row or no
        // such column.
        var result: String? = null
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(contentUri, proj, null, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val columnIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (columnIdx >= 0) {
                    result = cursor.getString(columnIdx)
                }
            }
            cursor.close()
        }
        return result
    }

    private fun startCamera() {
        // setLifecycleOwner lets the camera view open and close with this activity's lifecycle;
        // errors are only logged, leaving the screen open.
        try {
            // Pictures only, so the camera needs no RECORD_AUDIO permission.
            binding.camera.audio = Audio.OFF
            // this will start listening
            binding.camera.setLifecycleOwner(this)
        } catch (e: IOException) {
            Log.e("CameraActivity", "Error setting lifecycle owner: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Example: a 1000x2000 capture becomes a 700x1176 crop, added to the list; batch mode updates
     * the thumbnail and count, and otherwise the list goes to DataHolder and the next screen
     * opens.
     */
    fun endActivityAndReturnResult(bitmap: Bitmap) {
        val croppedBitmap = cropBitmapUsingCropRect(bitmap)

        // Stays empty unless toolNum is 3; for tool 3 the cached file holds the full, uncropped
        // bitmap, not the crop.
        var imagePath = ""
        if(toolNum == 3) {
            imagePath = saveBitmapToCache(bitmap)
        }

        if (isBatchMode) {
            bitmapArrayList.add(croppedBitmap)
            binding.imgClicked.setImageBitmap(croppedBitmap)
            binding.textImagesNum.setText(bitmapArrayList.size.toString())
            if (bitmapArrayList.size > 0) {
                binding.layoutMorePhotos.visibility = View.VISIBLE
                binding.layoutPhotos.visibility = View.GONE
                binding.imgDone.visibility = View.VISIBLE
            }
        } else {
            if (isFromTools) {
                bitmapArrayList.add(croppedBitmap)
                DataHolder.bitmapArrayList = bitmapArrayList

                if (toolNum == 3) {
                    DataHolder.IMAGE_PATH = imagePath
                    // Go to Excel Preview
                    val intent = Intent(this, ExcelPreviewActivity::class.java)
                    intent.putExtra("tool_num", toolNum)
                    startActivity(intent)
                    finish()
                } else {
                    // Go to ToolsConversionActivity
                    val intent = Intent(this, ToolsConversionActivity::class.java)
                    intent.putExtra("tool_num", toolNum)
                    startActivity(intent)
                    finish()
                }
            } else {
                bitmapArrayList.add(croppedBitmap)

                DataHolder.bitmapArrayList = bitmapArrayList

                // Go to PreviewAndCropActivity
                startActivity(scanScreenIntent())
                finish()
            }
        }
    }

    /** Tool 9 (Summarize's camera) goes straight to SummarizeActivity and skips preview and crop. */
    private fun scanScreenIntent() = if (toolNum == 9) {
        // Only SummarizeActivity gets tool_num; PreviewAndCropActivity is started with no extras.
        Intent(this, SummarizeActivity::class.java).putExtra("tool_num", toolNum)
    } else {
        Intent(this, PreviewAndCropActivity::class.java)
    }

    /**
     * Writes a full-quality JPEG named by the current time in milliseconds into cacheDir and
     * returns its absolute path for DataHolder.IMAGE_PATH.
     */
    private fun saveBitmapToCache(bitmap: Bitmap): String {
        val imageFile = File(cacheDir, "TS_${System.currentTimeMillis()}.jpg")
        imageFile.outputStream().use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }
        return imageFile.absolutePath
    }

    /**
     * A null bitmap is dropped, so nothing is added and no navigation happens.
     */
    class OnBitmapReady(private val activity: CameraActivity) :
        BitmapCallback {
        @SuppressLint("LogNotTimber")
        override fun onBitmapReady(bitmap: Bitmap?) {
            if (bitmap != null) {
                activity.endActivityAndReturnResult(bitmap)
            }
        }
    }

    private fun cropBitmapUsingCropRect(original: Bitmap): Bitmap {
        val cropRect = createDynamicRectWithAspectRatio_VerticalCards(original.width, original.height)
        // Crops only when the rectangle is smaller than the bitmap in both directions; for a
        // 2000x1000 landscape the rectangle is 1400x2352, so the original is returned.
        return if (cropRect.width() < original.width && cropRect.height() < original.height) {
            // Shift the crop 100px up, without leaving the bitmap
            Bitmap.createBitmap(original, cropRect.left, (cropRect.top - 100).coerceAtLeast(0), cropRect.width(), cropRect.height())
        } else {
            original
        }
    }

    private fun createDynamicRectWithAspectRatio_VerticalCards(
        width: Int,
        height: Int
    ): Rect {
        // For width 1000 and height 2000: margin 150, centerY 1000, cropHeight 588 (700 / 1.7 /
        // 0.7), giving Rect(150, 412, 850, 1588), which the caller moves up to top 312.
        val margin = width * 15 / 100
        val centerY = height / 2
        val cropHeight = ((width - margin * 2).toDouble() / 1.7 / 0.7).toInt()
        return Rect(
            margin,
            centerY - cropHeight, width - margin, centerY + cropHeight
        )
    }

}
