/*
 * Sends the scanned text to the repository as a summarize prompt. On success it opens the result
 * screen with the summary and closes the preview, and on failure it shows a toast. The progress
 * dialog is dismissed in both cases.
 */
package app.summarize

import android.content.Intent
import android.widget.Toast
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizePreviewActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local.GeminiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SummarizeTextCoroutine(private val repository: GeminiRepository,private val activity :SummarizePreviewActivity) {
    suspend fun summarize() {
        // The scanned text is appended after a fixed instruction, so the repository receives a
        // single combined string.
        val summaryPrompt =
            "Please summarize the following text and provide the complete summarized version: " + activity.binding.textScanned.text
        val result = repository.sendTextQuery(summaryPrompt)
        if (result.isSuccess) {
            val text = result.getOrThrow()
            activity.dialogView.dismiss()
            val intent = Intent(activity, SummarizeResultActivity::class.java)
            intent.putExtra("text", text)
            activity.startActivity(intent)
            activity.finish()
        }
        // A Result is either a success or a failure, so exactly one of the two branches runs; only
        // the toast is moved to the main dispatcher.
        if (result.isFailure) {
            activity.dialogView.dismiss()
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
