package et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool

import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.ml.vision.text.FirebaseVisionText
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.ToolAnalyticsLogger
import java.io.File
import java.io.IOException

// The click and result handlers the Summarize screens name; kind is the callers' tag of each use.

/** Summarize's camera button: the camera screen as tool 9, which hands its pages back to Summarize. */
class OpenPickerClickListener(private val activity: SummarizeActivity, kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, CameraActivity::class.java).putExtra("tool_num", 9))
    }
}

class RateClickListener(private val activity: AppCompatActivity, kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        PhUtils.showRateDialog(activity.supportFragmentManager)
    }
}

class BackClickListener(private val activity: AppCompatActivity, kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}

/** A failed summary request: closes the loading dialog and says so. */
class ErrorRunnable(private val activity: SummarizeActivity, kind: Int) : Runnable {
    override fun run() {
        activity.dialogView.dismiss()
        Toast.makeText(activity, activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }
}

class FailureLogListener(private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e("TextRecognition", "Failed::Offline$kind: ${e.message}")
    }
}

/** On-device recognition of a picked photo: its text goes into the editor, as the server's does. */
class TextResultHandler(kind: Int, private val activity: SummarizeActivity, private val bitmap: Bitmap) :
    OnSuccessListener<FirebaseVisionText> {
    override fun onSuccess(result: FirebaseVisionText) {
        activity.lastBitmap = bitmap
        activity.binding.inputText.setText(result.textBlocks.joinToString("\n") { it.text })
        activity.dialogView.dismiss()
    }
}

/** Shares the summary as a .txt file through the FileProvider. */
class ShareClickListener(private val activity: SummarizeResultActivity, kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        ToolAnalyticsLogger.logToolClick("Text_Action", "Share Text")
        val file = File(activity.filesDir, "Summarized-Text${System.currentTimeMillis()}.txt")
        try {
            file.writeText(activity.binding.edtSummarize.text.toString())
            activity.shareTextFiles(listOf(file))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
