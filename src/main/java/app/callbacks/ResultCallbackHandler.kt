/*
 * Runs one callback chosen by caseId. The object captured at construction and the single value
 * passed to invoke are cast to the types that case expects; a value of the wrong type makes the
 * cast throw. The cases emit a JSON node into a tree, cancel an animator, pass failures to helper
 * routines, store OCR text and open the result screen, keep a counter, and show text on an offer
 * screen. Any caseId without its own branch, negatives included, falls to the offer-screen text
 * branch.
 */
package app.callbacks

import android.animation.Animator
import android.content.Intent
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import app.json.JsonNode
import app.offer.OfferScreen
import app.ui.callbacks.FolderIdsTypeToken
import com.google.gson.Gson
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SplashActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ToolsConversionActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.TranslationActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Models.ScannedDataModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.StringsClass
import java.lang.reflect.Constructor
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultCallbackHandler(
    val target: Any,
    val caseId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (caseId) {
            0 -> {
                val node = value as JsonNode
                val tree = target as Context2
                // The key is the last entry of tagStack, so a tag must already be pushed when this
                // runs.
                tree.emit(node, tree.tagStack.last())
                Unit
            }
            1 -> {
                (target as Animator).cancel()
                Unit
            }
            2 -> {
                // Whatever the helper returns is handed back unchanged to the caller of invoke.
                kotlinx.coroutines.future.f_2.a(target as CompletableFuture<*>, value as Throwable)
            }
            3 -> {
                val constructor = target as Constructor<*>
                val cause = value as Throwable
                kotlinx.coroutines.internal.p_2.e(constructor, cause)
            }
            4 -> {
                val text = value as String?
                if (!text.isNullOrEmpty()) {
                    // One timestamp serves both the in-memory list entry and the saved record, so
                    // the two carry the same time.
                    val currentTimeMillis = System.currentTimeMillis()
                    val activity = target as PreviewAndCropActivity
                    val bitmap = activity.bitmap
                    val scannedList = activity.scannedList
                    // Without a bitmap the text still gets saved and the next screen still opens,
                    // but the list gains no entry.
                    if (bitmap != null) {
                        scannedList.add(ScannedDataModel(bitmap, text, currentTimeMillis))
                    }
                    // The folder ids are turned into JSON through Gson with the token's type.
                    // Outside the folder flow an empty string is passed instead.
                    val folderIdsJson: String = if (DataHolder.IS_FROM_FOLDERS) {
                        val folderIds = DataHolder.LIST_FOLDER_UID
                        Gson().toJson(folderIds, FolderIdsTypeToken().type)
                    } else {
                        ""
                    }
                    // A new IO scope is made on each call and is not tied to the activity, so the
                    // save runs alongside the navigation below and finish() does not wait for it.
                    CoroutineScope(Dispatchers.IO).launch {
                        activity.saveResult(currentTimeMillis, folderIdsJson, text)
                    }
                    // The free-use counter goes down only when no purchase is active.
                    if (!PhUtils.hasActivePurchase()) {
                        activity.firebaseChecks.decrementImageToTextCounter()
                    }
                    activity.loadingDialog.dismiss()
                    val intent = Intent(activity, ResultActivity::class.java)
                    // ResultActivity gets the list through DataHolder, not through intent extras.
                    DataHolder.scannedDataList = scannedList
                    // The folder flags are cleared only after folderIdsJson was built from them,
                    // so this save still uses them while later scans start outside folder mode.
                    if (DataHolder.IS_FROM_FOLDERS) {
                        DataHolder.LIST_FOLDER_UID = emptyList()
                        DataHolder.IS_FROM_FOLDERS = false
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
                Unit
            }
            5 -> {
                SavedResultActivity.onOcrTextReceived(target as SavedResultActivity, value as String)
            }
            6 -> {
                val counter = value as Int
                // The counter is kept in memory and also written to shared preferences under the
                // same key name.
                DataHolder.COUNTER_OTHER_TOOLS = counter
                (target as SplashActivity).sharedPrefUtils.setInt(StringsClass.COUNTER_OTHER_TOOLS, counter)
                Unit
            }
            7 -> {
                ToolsConversionActivity.onTextReceived(target as ToolsConversionActivity, value as String)
            }
            8 -> {
                TranslationActivity.onTranslateResult(target as TranslationActivity, value as l8.l_2<*, *>)
            }
            else -> {
                // A null value leaves the text alone. The view is nullable, so a missing view is
                // skipped.
                val text = value as String?
                if (text != null) {
                    val bind = target as OfferScreen
                    bind.textView?.text = text
                }
                Unit
            }
        }
    }
}
