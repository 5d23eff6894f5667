/*
 * Handles two preview actions chosen by mode. Mode 0 moves the view pager back one page and stops
 * at the first page. Any other mode compresses the current page's bitmap into a new JPEG in the
 * cache directory, then hands its file URI to the activity's cropImageLauncher. Cropping starts
 * only when compress reports success and opening, writing, flushing and closing the file throw
 * nothing.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import app.ui.FileNameGenerator
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreviewPageClickListener(val activity: PreviewAndCropActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> if (activity.binding.viewPager.currentItem > 0) {
                activity.binding.viewPager.currentItem = activity.binding.viewPager.currentItem - 1
            }

            else -> {
                // bitmaps is indexed by pager position, so it must hold one bitmap for each page
                // shown.
                val bitmapTemp = activity.bitmaps[activity.binding.viewPager.currentItem]
                val bitmapFileTemp =
                    File(activity.cacheDir, FileNameGenerator.buildName("TS_", System.currentTimeMillis(), ".jpg"))
                // Clears any earlier file that has the same generated name before writing.
                if (bitmapFileTemp.exists()) bitmapFileTemp.delete()
                try {
                    val fos = FileOutputStream(bitmapFileTemp)
                    var compressed = false
                    try {
                        // Quality is 100. An exception from compress is logged and leaves
                        // compressed false, and the stream is still flushed and closed afterwards.
                        compressed = bitmapTemp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    } catch (e: Exception) {
                        Log.e("ExceptionTwo", e.toString())
                    }
                    fos.flush()
                    fos.close()
                    // A false compress result ends the click here, so the cropper is not opened.
                    if (!compressed) return
                } catch (e: java.lang.Exception) {
                    // Write failures are logged and the crop launch below is skipped.
                    Log.e("ExceptionTwo", e.toString())
                    return
                }
                CoroutineScope(Dispatchers.IO).launch {
                    val imageUri = Uri.fromFile(bitmapFileTemp)
                    activity.cropImageLauncher.launch(CropImageContractOptions(imageUri, CropImageOptions()))
                }
            }
        }
    }
}
