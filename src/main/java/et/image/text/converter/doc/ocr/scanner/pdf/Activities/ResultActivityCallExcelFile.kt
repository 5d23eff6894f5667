package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.ReusableMethodsClass
import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local.GeminiRepository

import org.json.JSONArray
import org.json.JSONException

/**
 * A null result clears processing, makes the dialog cancelable and hides the progress bar. Only a non-null
 * result is stored in DataHolder and exported.
 */
suspend fun callExcelFile(
    repository: GeminiRepository,
    base64Image: String,
    activity: ResultActivity,
    dialog: BottomSheetDialog,
    progressBar: View,
    layoutOtherIcons: View
) {

    val excelResult =
        repository.extractTextFromBase64(base64Image).getOrNull() // Await the suspend function call

    println("Response:::Excel::::${excelResult ?: "NoResponse"}")

    if (excelResult != null) {

        activity.isProcessing = false

        DataHolder.IMAGE_PATH = activity.imagePath
        DataHolder.JSON_RESPONSE = excelResult

        // View and dialog calls must run on the main thread. runOnUiThread posts them there when
        // this runs on another thread.
        activity.runOnUiThread {
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            progressBar.visibility = View.GONE
            layoutOtherIcons.visibility = View.VISIBLE

            // An empty response skips the counters and the export, and a response that is not a JSON
            // array skips the export, but the dialog is still dismissed.
            val jsonArray = try { JSONArray(DataHolder.JSON_RESPONSE) } catch (e: JSONException) { null }
            if (DataHolder.JSON_RESPONSE.isNotEmpty()) {
                // "csv" goes to saveExcelFile. Any other extension is exported as xls.
                if (DataHolder.FILE_EXTENSION == "csv") {

                    activity.firebaseChecks.decrementImageToExcelCounter()

                    if (!activity.billingModel.isBasicPlan()) {
                        activity.firebaseChecks.decrementOtherToolsCounter()
                    }

                    // jsonArray is the response text already parsed as a JSON array.
                    if (jsonArray != null) ReusableMethodsClass.saveExcelFile(
                        activity.binding.root, activity,
                        false, jsonArray, true
                    )

                } else {

                    activity.firebaseChecks.decrementImageToExcelCounter()

                    if (!activity.billingModel.isBasicPlan()) {
                        activity.firebaseChecks.decrementOtherToolsCounter()
                    }

                    if (jsonArray != null) ReusableMethodsClass.exportToXls(
                        activity.binding.root, activity,
                        jsonArray, false, true
                    )
                }
            }

            dialog.dismiss()
        }
    } else {
        activity.isProcessing = false
        activity.runOnUiThread {
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            progressBar.visibility = View.GONE
        }
    }
}
