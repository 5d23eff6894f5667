/*
 * Turns a camera shot or gallery picks into text for summarizing. Each bitmap first appears in a
 * blocking full-screen preview dialog and is kept in currentBitmap. With internet access it is
 * written as a JPEG to the cache and uploaded through ImageTextViewModel; otherwise Firebase
 * on-device recognition reads it. A server result is handed to SummarizePreviewActivity via
 * DataHolder, while an on-device result is stored in history through NewHistoryViewModel, and both
 * paths finish the activity. Upload errors and recognition failures dismiss the dialog and bring
 * the live camera back.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool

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
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer
import androidx.viewbinding.ViewBindings
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.CameraView
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Models.ScannedDataModel
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.SummarizeCameraBinding
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextRepository
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI.ImageTextViewModelFactory
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SummarizeCameraActivity : AppCompatActivity() {
  private lateinit var binding: SummarizeCameraBinding
  private var scansCount = DEFAULT_STATE
  private lateinit var firebaseVisionTextRecognizer: FirebaseVisionTextRecognizer
  /**
   * Assigned only in showImagePreview; the isInitialized checks guard paths that can run before
   * any preview exists.
   */
  private lateinit var dialogView: Dialog
  private lateinit var viewModelImageText: ImageTextViewModel
  /**
   * Holds the most recent captured or decoded image, which the server-result observer and saveScan
   * read, so a newer image replaces what those paths use.
   */
  private var currentBitmap: Bitmap? = null
  private val prefUtils by lazy { SharedPrefUtils(this) }
  private val requestCode = 3
  companion object {
    private const val DEFAULT_STATE = 0
  }

  /**
   * Dismisses any earlier dialog first, so only one preview is open at a time. It cannot be
   * cancelled by touch or Back, so it stays up until a result or failure handler dismisses it. A
   * null bitmap leaves the image view empty.
   */
  fun showImagePreview(bitmap: Bitmap?) {
    if (::dialogView.isInitialized) dialogView.dismiss()
    dialogView = Dialog(this)
    dialogView.setContentView(R.layout.binding_item)
    val previewImage = dialogView.findViewById<ImageView>(R.id.myImageView)
    previewImage.setImageBitmap(bitmap)
    dialogView.setCanceledOnTouchOutside(false)
    dialogView.setCancelable(false)
    dialogView.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialogView.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
    dialogView.show()
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(
      requestCode,
      resultCode,
      data
    )
    // Only results for this activity's request code that were accepted and carry an intent are
    // handled.
    if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
      val selectedUris = mutableListOf<Uri>()
      val clipData = data.clipData
      if (clipData != null) {
        // With multiple selection, items come through clipData; null URIs are skipped and do not
        // count toward the limit.
        for (i in 0 until clipData.itemCount) {
          val imageUri = clipData.getItemAt(i).uri
          if (imageUri != null) {
            selectedUris.add(imageUri)
            // Caps the batch at five, so picking seven images keeps the first five with a URI.
            if (selectedUris.size == 5) break
          }
        }
      } else {
        // A single pick arrives as data.data instead of clipData.
        data.data?.let { selectedUris.add(it) }
      }
      println("recivedUriList: $selectedUris")
      // Each URI is handled on its own, so every image replaces currentBitmap and the preview and
      // starts its own upload or recognition; whichever result comes back first proceeds with the
      // bitmap current at that moment.
      selectedUris.forEach { uri ->
        try {
          val inputStream = contentResolver.openInputStream(uri)
          // use closes the stream; a null stream or undecodable content gives a null bitmap, which
          // is skipped.
          val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
          currentBitmap = bitmap
          println("bitmaphandleImageUris: $bitmap")
          if (bitmap != null) {
            showImagePreview(
              bitmap
            )
            binding.ivSummarize.setImageBitmap(bitmap)
            binding.cameraView.visibility = View.GONE
            binding.ivSummarize.visibility = View.VISIBLE
            // Online images go to the server, which needs a file, so the bitmap is cached first;
            // offline ones are read on the device.
            if (hasInternet()) {
              val cachedPath = saveBitmapToCache(
                bitmap
              )
              viewModelImageText.uploadImage(
                File(
                  cachedPath
                )
              )
            } else {
              recognizeText(
                bitmap
              )
            }
          }
        } catch (e: FileNotFoundException) {
          e.printStackTrace()
        }
      }
    }
  }

  /** Finds a view that was identified by the {@code id} attribute from the XML that was processed in {@link #onCreate}, or throw an exception if not found. */
  private fun <T : View?> requireView(view: View, id: Int): T {
    return ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding is assembled by hand, so each required child is looked up and a missing one
    // fails here with its resource name.
    val viewBinding = layoutInflater.inflate(R.layout.summarize_camera, null, false)
    val cameraView = this.requireView<CameraView>(viewBinding, R.id.cameraView)
    val ivBack = this.requireView<ImageView>(viewBinding, R.id.ivBack)
    val ivFlash = this.requireView<ImageView>(viewBinding, R.id.ivFlash)
    // These lookups discard their result and only check that the view exists in the layout.
    this.requireView<ImageView>(viewBinding, R.id.ivGallery)
    val ivSummarize = this.requireView<ImageView>(viewBinding, R.id.ivSummarize)
    this.requireView<ConstraintLayout>(viewBinding, R.id.llButtons)
    val llBottom = this.requireView<LinearLayout>(viewBinding, R.id.llBottom)
    val root = viewBinding as ConstraintLayout
    this.requireView<TextView>(viewBinding, R.id.tvExtractText)
    binding = SummarizeCameraBinding(
        root,
        cameraView,
        ivBack,
        ivFlash,
        ivSummarize,
        llBottom
    )
    window.statusBarColor = resources.getColor(R.color.black)
    setContentView(binding.root)
    // Edge-to-edge is turned on only from API 35, where the content view is padded by the
    // system-bar insets.
    if (Build.VERSION_CODES.VANILLA_ICE_CREAM <= Build.VERSION.SDK_INT
    ) {
      enableEdgeToEdge()
      // Apply edge-to-edge padding automatically for system bars
      ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(left = systemBars.left, top = systemBars.top, right = systemBars.right, bottom = systemBars.bottom)
        // Returning the insets unconsumed lets child views still receive them.
        insets
      }
    }
    scansCount = prefUtils.getInt("scans_count", DEFAULT_STATE)
    val repository = ImageTextRepository()
    val viewModelFactory = ImageTextViewModelFactory(repository)
    // The factory is needed because ImageTextViewModel takes the repository in its constructor.
    viewModelImageText = ViewModelProvider(this, viewModelFactory)[ImageTextViewModel::class.java]
    try {
      // Ties camera open and close to this activity's lifecycle.
      binding.cameraView.setLifecycleOwner(this)
    } catch (exc: IOException) {
      Log.e("CameraActivity", "Error setting lifecycle owner: ${exc.message}")
      exc.printStackTrace()
    }
    binding.ivBack.setOnClickListener { onBackPressed() }
    binding.ivFlash.setOnClickListener { binding.cameraView.toggleFacing() }
    binding.cameraView.addCameraListener(SummarizeCameraOpenCallback(this))
    // Tapping the bottom bar takes a picture with the camera view.
    binding.llBottom.setOnClickListener { binding.cameraView.takePicture() }
    // On an upload error, the preview is hidden and the live camera is shown again so the user can
    // retake.
    viewModelImageText.error.observe(this, Observer { result ->
      if (::dialogView.isInitialized) dialogView.dismiss()
      binding.cameraView.visibility = View.VISIBLE
      binding.ivSummarize.visibility = View.GONE
      Toast.makeText(this, "Error Found.", Toast.LENGTH_SHORT).show()
    })
    // On a server result, the page goes to SummarizePreviewActivity through DataHolder. This
    // activity then finishes, so Back does not return to the camera.
    viewModelImageText.imageText.observe(this, Observer { result ->
      Toast.makeText(this, "Save Scan Finished.", Toast.LENGTH_SHORT).show()
      binding.ivSummarize.setImageBitmap(currentBitmap)
      binding.cameraView.visibility = View.GONE
      binding.ivSummarize.visibility = View.VISIBLE
      // Pairs the current image with the returned text in a one-item list; if currentBitmap is
      // null, DataHolder is left as it was, but the preview still opens.
      currentBitmap?.let { DataHolder.scannedDataList = listOf(ScannedDataModel(it, result, System.currentTimeMillis())) }
      startActivity(Intent(this, SummarizePreviewActivity::class.java))
      finish()
    })
    binding.ivBack.setOnClickListener {
      onBackPressed()
    }

  }

  private fun hasInternet(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the capabilities are null, so the check returns false.
    val networkInfo = cm.getNetworkCapabilities(cm.activeNetwork)
    return networkInfo != null && networkInfo.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
  }

  private fun recognizeText(bitmap: Bitmap) {
    try {
      // The on-device recognizer needs no network, so it serves as the offline fallback.
      firebaseVisionTextRecognizer = FirebaseVision.getInstance().onDeviceTextRecognizer
      val firebaseVisionImage = FirebaseVisionImage.fromBitmap(bitmap)
      val task = firebaseVisionTextRecognizer.processImage(firebaseVisionImage)
      task
        .addOnSuccessListener { visionText ->
          var detectedText = ""
          // Block texts are joined, each followed by a space, so blocks "A" and "B" give "A B ";
          // with no blocks an empty string is saved.
          for (block in visionText.textBlocks) {
            detectedText += block.text + " "
          }
          dialogView.dismiss()
          // The scan is stored in history before the activity finishes; no preview screen is
          // opened on this path.
          saveScan(this, System.currentTimeMillis(), detectedText)
          binding.cameraView.visibility = View.VISIBLE
          binding.ivSummarize.visibility = View.GONE
          finish()
        }
        .addOnFailureListener { exception ->
          dialogView.dismiss()
          binding.cameraView.visibility = View.VISIBLE
          binding.ivSummarize.visibility = View.GONE
          Toast.makeText(this, "Text recognition failed", Toast.LENGTH_SHORT).show()
        }
    } catch (e: IndexOutOfBoundsException) {
      e.printStackTrace()
      println("Exception:::".plus(e.message))
      dialogView.dismiss()
      binding.cameraView.visibility = View.VISIBLE
      binding.ivSummarize.visibility = View.GONE
    } catch (e: NullPointerException) {
      e.printStackTrace()
      println("Exception:::".plus(e.message))
      dialogView.dismiss()
      binding.cameraView.visibility = View.VISIBLE
      binding.ivSummarize.visibility = View.GONE
    }
  }

  private fun saveBitmapToCache(bitmap: Bitmap): String {
    // Names the file from the current milliseconds, so two saves in the same millisecond write the
    // same file.
    val imageFile = File(
      cacheDir,
      "TS_" + System.currentTimeMillis() + ".jpg"
    )
    // Writes at JPEG quality 100, and use closes the stream even if compression throws.
    FileOutputStream(imageFile).use { fos ->
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
    }
    // The absolute path is returned so callers can wrap it in a File for upload or store it in
    // history.
    return imageFile.absolutePath
  }

  private fun saveScan(context: SummarizeCameraActivity, timestamp: Long, text: String) {
    // With no current bitmap imagePath is null, and an empty path is stored then.
    val imagePath = currentBitmap?.let { context.saveBitmapToCache(it) }
    // The timestamp serves both as the record id and as the suffix of the saved name, giving "TS_"
    // plus the millisecond value.
    sharedViewModel.upsertData(
      NewHistoryEntity(
        id = timestamp,
        folderUID = "",
        imagePath = imagePath ?: "",
        responseText = text,
        savedDate = dateFormat.format(Date()),
        fileNameSaved = "TS_".plus(timestamp),
        isPinned = false,
      )
    )
  }

  /**
   * Activity-scoped history view model, created on first use in saveScan.
   */
  private val sharedViewModel: NewHistoryViewModel by viewModels()
  private val uriList = ArrayList<Uri>()
  /**
   * Formats savedDate with English month names and 12-hour time with AM/PM, whatever the device
   * locale.
   */
  private val dateFormat = SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.US)
  /**
   * Handles a captured photo the same way as a gallery pick: it shows the preview, keeps the
   * bitmap, then uploads or recognizes. A null image does nothing, so no dialog opens.
   */
  class ImageResultListener(private val activity: SummarizeCameraActivity) : BitmapCallback {
    override fun onBitmapReady(image: Bitmap?) {
      image?.let {
        activity.showImagePreview(it)
        activity.currentBitmap = it
        activity.binding.ivSummarize.setImageBitmap(it)
        activity.binding.cameraView.visibility = View.GONE
        activity.binding.ivSummarize.visibility = View.VISIBLE
        // Online capture caches the bitmap as a file for upload; offline capture goes to on-device
        // recognition.
        if (activity.hasInternet()) {
          val cachedPath = activity.saveBitmapToCache(it)
          activity.viewModelImageText.uploadImage(File(cachedPath))
        } else {
          activity.recognizeText(it)
        }
      }
    }
  }
}
