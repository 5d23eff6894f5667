/*
 * Runs one UI or background callback chosen by caseId. The construction-time target and the
 * invoked value are cast per case, so wrong types throw a ClassCastException. Depending on the
 * case it fills a shared reference, picks the status-bar icon style, cancels animators, forwards
 * failures, sets text size, stores counters, saves OCR text and opens the summary preview, queues
 * work, updates an offer screen from a price state, or logs a purchase failure. Most branches
 * return Unit. Case 1 returns a Boolean, and the helper branches return what their helpers return.
 */
package app.callbacks

import android.animation.Animator
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.adapters.ResultPagerAdapter
import app.billing.PurchaseResult
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import app.json.JsonNode
import app.offer.OfferScreen
import app.offer.OfferViewModel
import app.tracking.EventTracker
import app.work.WorkScheduler
import com.google.android.gms.tasks.CancellationTokenSource
import com.zipoapps.premiumhelper.toto.PostConfigWorker
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeCameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizePreviewActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SplashActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Models.ScannedDataModel
import et.image.text.converter.doc.ocr.scanner.pdf.Models.SharedViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.StringsClass
import java.lang.reflect.Constructor
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UiCallbackHandler(
    val target: Any,
    val caseId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (caseId) {
            0 -> {
                (target as Ref.ObjectRef<Any?>).element = value as JsonNode
                Unit
            }
            1 -> {
                val resources = value as Resources
                val activity = target as AppCompatActivity
                // Light status bar icons are wanted when the theme does not ask for a light status bar;
                // without a theme value, night mode decides.
                val typedArray = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowLightStatusBar))
                // hasValue tells an unset attribute apart from one set to false, and that
                // difference drives the null fallback below.
                val lightStatusBar: Boolean? = if (typedArray.hasValue(0)) {
                    typedArray.getBoolean(0, false)
                } else {
                    null
                }
                // The mask keeps only the night bits. With uiMode 0x21 (night yes plus normal
                // type), 0x21 and 0x30 gives 0x20, so the result is true.
                val isNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

                // If the theme sets windowLightStatusBar to true the result is false. If the theme
                // has no value, the result is true in night mode and false otherwise.
                lightStatusBar?.not() ?: isNightMode
            }
            2 -> {
                val animator = target as Animator
                animator.cancel()
                Unit
            }
            3 -> {
                PostConfigWorker.a(target as androidx.work.p_2, value as WorkScheduler)
            }
            4 -> {
                val item = target as SharedViewModel
                val result = value as ScannedDataModel
                // The result of the SharedViewModel helper is returned as is.
                SharedViewModel.onScannedDataChanged(item, result)
            }
            5 -> {
                val constructor = target as Constructor<*>
                val cause = value as Throwable
                // The helper receives the constructor and the failure together, and its result is
                // what invoke returns.
                kotlinx.coroutines.internal.p_2.c(constructor, cause)
            }
            6 -> {
                val tokenSource = target as CancellationTokenSource
                val cause = value as Throwable
                // The token source and the failure go to the helper, and its result is returned.
                kotlinx.coroutines.tasks.c_2.c(tokenSource, cause)
            }
            7 -> {
                val textSize = value as Float
                (target as ResultPagerAdapter).textView.setTextSize(textSize)
                Unit
            }
            8 -> {
                val item = target as ResultActivity
                val result = value as ScannedDataModel
                ResultActivity.onScannedDataSelected(item, result)
            }
            9 -> {
                val item = target as SavedResultActivity
                val result = value as String
                SavedResultActivity.onLanguageDetected(item, result)
            }
            10 -> {
                val counter = value as Int
                // The counter is kept in memory and also written to shared preferences under the
                // matching key.
                DataHolder.COUNTER_IMAGE_TEXT = counter
                (target as SplashActivity).sharedPrefUtils.setInt(StringsClass.COUNTER_IMAGE_TEXT, counter)
                Unit
            }
            11 -> {
                val text = value as String?
                if (!text.isNullOrEmpty()) {
                    // One timestamp is shared by the list entry and the saved record.
                    val currentTimeMillis = System.currentTimeMillis()
                    val activity = target as SummarizeActivity
                    val bitmap = activity.bitmap
                    val scannedList = activity.scannedList
                    // Without a bitmap no list entry is added, but saving and navigation still
                    // take place.
                    if (bitmap != null) {
                        scannedList.add(ScannedDataModel(bitmap, text, currentTimeMillis))
                    }
                    // A fresh IO scope is used for each call, so the save is not cancelled when
                    // the activity finishes right after.
                    CoroutineScope(Dispatchers.IO).launch {
                        activity.saveResult(currentTimeMillis, text)
                    }
                    // The counter goes down only for users without an active purchase.
                    if (!PhUtils.hasActivePurchase()) {
                        activity.firebaseChecks.decrementImageToTextCounter()
                    }
                    activity.loadingDialog.dismiss()
                    val intent = Intent(activity, SummarizePreviewActivity::class.java)
                    // The intent carries no extras. The list reaches the next screen through
                    // DataHolder.scannedDataList, so it must be set before startActivity.
                    DataHolder.scannedDataList = scannedList
                    // The folder-mode flags are cleared so a later scan does not inherit them.
                    if (DataHolder.IS_FROM_FOLDERS) {
                        DataHolder.LIST_FOLDER_UID = emptyList()
                        DataHolder.IS_FROM_FOLDERS = false
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
                Unit
            }
            12 -> {
                // This case follows the same path as case 11 for the camera screen, but it leaves
                // the folder flags untouched.
                val text = value as String?
                if (!text.isNullOrEmpty()) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val activity = target as SummarizeCameraActivity
                    val bitmap = activity.bitmap
                    val scannedList = activity.scannedList
                    if (bitmap != null) {
                        scannedList.add(ScannedDataModel(bitmap, text, currentTimeMillis))
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        activity.saveResult(currentTimeMillis, text)
                    }
                    if (!PhUtils.hasActivePurchase()) {
                        activity.firebaseChecks.decrementImageToTextCounter()
                    }
                    activity.loadingDialog.dismiss()
                    val intent = Intent(activity, SummarizePreviewActivity::class.java)
                    DataHolder.scannedDataList = scannedList
                    activity.startActivity(intent)
                    activity.finish()
                }
                Unit
            }
            13 -> {
                val workManager = value as WorkScheduler
                // The object returned by the target's a() is cast to the request type that
                // enqueueUniqueWork takes.
                val push = (target as androidx.work.p_2.a_2).a()
                // The work is queued as a one-item list under the fixed name CloseSessionWorker
                // with the REPLACE option.
                workManager.enqueueUniqueWork(
                    "CloseSessionWorker",
                    androidx.work.g_2.REPLACE,
                    Collections.singletonList(push as androidx.work.p_2),
                )
                Unit
            }
            14 -> {
                val resource = value as OfferViewModel.PriceState
                val screen = target as OfferScreen
                // Loading shows the progress view. Loaded fills the four texts and hides it. Any
                // other state subtype throws NoWhenBranchMatchedException.
                when (resource) {
                    is OfferViewModel.PriceState.Loading -> {
                        screen.progressView?.visibility = View.VISIBLE
                    }
                    is OfferViewModel.PriceState.Loaded -> {
                        screen.firstTextView?.text = resource.firstText
                        screen.secondTextView?.text = resource.secondText
                        screen.thirdTextView?.text = resource.thirdText
                        screen.fourthTextView?.text = resource.fourthText
                        screen.progressView?.visibility = View.GONE
                        val analytics = com.zipoapps.premiumhelper.d_2.a().k
                        // The event is sent each time a Loaded state arrives, so a repeated load
                        // sends it again.
                        analytics.sendEvent("First_start_like_a_pro_price_shown")
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            else -> {
                // Every caseId not listed above, negatives included, lands here and expects a
                // purchase failure, whose error gets logged.
                val result = value as PurchaseResult.Failure
                val item = target as EventTracker
                item.logger.e(result.error, "Failed to update history purchases")
                Unit
            }
        }
    }
}
