/*
 * Holds a target object and a case number, and on each invoke runs one of fourteen one-argument
 * bodies picked by caseId; every unmatched number goes to the last branch. Cases 0 and 2 set a
 * descriptor builder's b field to s_2.b, and five others only forward the target and argument to a
 * static helper. The remaining cases drive screens: showing a result toast, launching background
 * jobs for scanned items, updating the camera flash buttons, falling back to on-device OCR,
 * filtering home folders and history by age, and enqueuing a purchase acknowledgement worker.
 */
package R8

import a7.B_2
import a7.C_2

import android.content.res.ColorStateList
import android.util.Log
import android.widget.Toast

import app.adapters.FolderAdapter
import app.data.ScannedItem
import app.folders.FolderItem
import app.history.HistoryItem
import app.home.FragmentHome
import app.main.ScannedItemJob
import app.main.ScannedItemsDoneJob

import com.zipoapps.premiumhelper.ui.settings.secret.PhSecretSettingsActivity

import et.image.text.converter.doc.ocr.scanner.pdf.API.Translation.TranslateViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Models.ScannedDataModel
import et.image.text.converter.doc.ocr.scanner.pdf.R

import java.lang.reflect.Constructor
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.internal.p_2
import kotlinx.coroutines.launch

import m8.q_2
import m8.s_2

// Several one-argument lambda bodies merged into one class; caseId selects the body.
class a_2(val target: Any?, val caseId: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?): Any? {
        // s_2.b is read on every call, whatever the case, though only cases 0 and 2 use it.
        val arg = s_2.b
        val obj = target
        when (caseId) {
            0 -> {
                val builder = arg1 as T8.a_2
                builder.b = arg
                return Unit
            }
            // Shows the outcome of a B_2 result as a toast on the settings activity. A B_2.c_2
            // shows the value from C_2.b; anything else shows the error's localized message, or
            // the word Error when there is none.
            1 -> {
                val result = arg1 as B_2
                var msg: String
                if (result is B_2.c_2) {
                    msg = "Result=${C_2.b(result)}"
                } else {
                    val error = C_2.a(result)
                    msg = "Result=${error?.localizedMessage ?: "Error"}"
                }
                Toast.makeText(obj as PhSecretSettingsActivity, msg, Toast.LENGTH_SHORT).show()
                return Unit
            }
            2 -> {
                val builder2 = arg1 as T8.a_2
                builder2.b = arg
                return Unit
            }
            // Cases 3 to 6 pass the cast target and argument straight to a helper and return
            // whatever it returns.
            3 -> { return TranslateViewModel.forwardResult(obj as TranslateViewModel, arg1 as Result<*>?) }
            4 -> { return p_2.b(obj as (Throwable) -> Throwable, arg1 as Throwable?) }
            5 -> { return p_2.a(obj as Constructor<*>, arg1 as Throwable?) }
            6 -> { return kotlinx.coroutines.rx2.e_2.a(obj as I7.a_2, arg1 as Throwable?) }
            // An empty list launches nothing. Otherwise each item gets its own ScannedItemJob in a
            // new IO-dispatcher scope, followed by one ScannedItemsDoneJob in yet another scope.
            // Nothing joins these coroutines, so the done job does not wait for the item jobs.
            7 -> {
                val scanned = arg1 as List<ScannedItem>
                if (scanned.isNotEmpty()) {
                    for (item in scanned) {
                        CoroutineScope(Dispatchers.IO).launch(block = ScannedItemJob(obj as MainActivity, item, null))
                    }
                    CoroutineScope(Dispatchers.IO).launch(block = ScannedItemsDoneJob(obj as MainActivity, null))
                }
                return Unit
            }
            // Flash toggle: the chosen button gets the circle drawable tinted white and the other
            // button's background is cleared. Turning flash off also hides flashOptionsLayout,
            // since 8 is View.GONE.
            8 -> {
                val isFlashOn = arg1 as Boolean
                (obj as CameraActivity).isFlashOn = isFlashOn
                if (isFlashOn) {
                    obj.isFlashOn = true
                    obj.binding.flashOnButton.background = obj.resources.getDrawable(R.drawable.circle_drawable)
                    obj.binding.flashOnButton.backgroundTintList = ColorStateList.valueOf(obj.resources.getColor(R.color.white))
                    obj.binding.flashOffButton.background = null
                } else {
                    obj.isFlashOn = false
                    obj.binding.flashOptionsLayout.visibility = 8
                    obj.binding.flashOnButton.background = null
                    obj.binding.flashOffButton.background = obj.resources.getDrawable(R.drawable.circle_drawable)
                    obj.binding.flashOffButton.backgroundTintList = ColorStateList.valueOf(obj.resources.getColor(R.color.white))
                }
                return Unit
            }
            // Runs when the remote text API fails. It retries with on-device recognition on
            // lastBitmap, or on q_2.R(bitmaps) when lastBitmap is null. Only when neither gives a
            // bitmap does it dismiss the dialog and show the OCR error toast.
            9 -> {
                val error2 = arg1 as String?
                Log.w("PreviewAndCrop", "ImageText API failed: $error2, falling back to on-device OCR")
                val activity = obj as PreviewAndCropActivity
                val fallbackBitmap = activity.lastBitmap ?: q_2.R(activity.bitmaps)
                if (fallbackBitmap != null) {
                    activity.runTextRecognition(fallbackBitmap)
                } else {
                    activity.dialog.dismiss()
                    Toast.makeText(activity, activity.resources.getString(R.string.error_ocr_conversion), Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            10 -> { return SavedResultActivity.handleScannedData(obj as SavedResultActivity, arg1 as ScannedDataModel?) }
            // Filters folders and then history items by the selected option, comparing it with the
            // localized yesterday, this-week and this-month strings; any other option keeps the
            // whole list. Each id is treated as a millisecond timestamp, and an item is kept when
            // now minus its id is below the window.
            11 -> {
                val option = arg1 as String
                val fragment = obj as FragmentHome
                val sortHistoryItemsAll = "Option::::sortHistoryItems $option"
                println(sortHistoryItemsAll)
                val currentTimeMillis = System.currentTimeMillis()
                // The windows are 86,400,000 ms (24 hours), 604,800,000 ms (7 days) and
                // 2,592,000,000 ms (30 days), all counted back from the same currentTimeMillis.
                // Example: a folder with an id 100,000,000 ms before now fails the 24-hour test
                // but passes the 7-day one. An id later than now gives a negative difference and
                // passes every window.
                val allList = if (option == fragment.resources.getString(R.string.yesterday)) {
                    val mutableList = ArrayList<Any?>()
                    for (item2 in fragment.folders) {
                        val item = item2
                        val folder = item2 as FolderItem
                        val sortFoldersYesterday = "currentTime - it.id  " + "sortFoldersYesterday" + (currentTimeMillis - folder.id) + " < 86400000"
                        println(sortFoldersYesterday)
                        if (currentTimeMillis - folder.id < 86400000L) {
                            mutableList.add(item)
                        }
                    }
                    mutableList
                } else if (option == fragment.resources.getString(R.string.sort_this_week)) {
                    val mutableList2 = ArrayList<Any?>()
                    for (item3 in fragment.folders) {
                        val folder2 = item3 as FolderItem
                        val sortFoldersLast_week = "currentTime - it.id  " + "sortFoldersLast_week" + (currentTimeMillis - folder2.id) + " < 604800000"
                        println(sortFoldersLast_week)
                        if (currentTimeMillis - folder2.id < 604800000L) {
                            mutableList2.add(item3)
                        }
                    }
                    mutableList2
                } else if (option == fragment.resources.getString(R.string.sort_this_month)) {
                    val mutableList3 = ArrayList<Any?>()
                    for (item4 in fragment.folders) {
                        val folder3 = item4 as FolderItem
                        val sortFoldersLast_month = "currentTime - it.id  " + "sortFoldersLast_month" + (currentTimeMillis - folder3.id) + " < -1702967296"
                        println(sortFoldersLast_month)
                        if (currentTimeMillis - folder3.id < 2592000000L) {
                            mutableList3.add(item4)
                        }
                    }
                    mutableList3
                } else {
                    val sortFoldersAll = "currentTime - it.id  " + "sortFoldersAll"
                    println(sortFoldersAll)
                    fragment.folders
                }
                // A fresh FolderAdapter is built for the filtered folders on each call, while
                // history items reuse the existing adapter.
                fragment.binding.foldersRecyclerView.adapter = FolderAdapter(fragment.requireContext(), fragment.requireActivity(), allList, fragment)
                val sortHistoryItemsAll2 = "Option::::sortHistoryItems $option"
                println(sortHistoryItemsAll2)
                // The clock is read again, so the history windows end at a slightly later instant
                // than the folder windows.
                val currentTimeMillis2 = System.currentTimeMillis()
                val sortedHistoryItems = if (option == fragment.resources.getString(R.string.yesterday)) {
                    val mutableList4 = ArrayList<Any?>()
                    for (item5 in fragment.historyItems) {
                        val historyItem = item5 as HistoryItem
                        val sortHistoryItemsYesterday = "currentTime - it.id  " + "sortHistoryItemsYesterday" + (currentTimeMillis2 - historyItem.id) + "< 86400000"
                        println(sortHistoryItemsYesterday)
                        if (currentTimeMillis2 - historyItem.id < 86400000L) {
                            mutableList4.add(item5)
                        }
                    }
                    mutableList4
                } else if (option == fragment.resources.getString(R.string.sort_this_week)) {
                    val mutableList5 = ArrayList<Any?>()
                    for (item6 in fragment.historyItems) {
                        val historyItem2 = item6 as HistoryItem
                        val sortHistoryItemsLast_week = "currentTime - it.id  " + "sortHistoryItemsLast_week" + (currentTimeMillis2 - historyItem2.id) + " < 604800000"
                        println(sortHistoryItemsLast_week)
                        if (currentTimeMillis2 - historyItem2.id < 604800000L) {
                            mutableList5.add(item6)
                        }
                    }
                    mutableList5
                } else if (option == fragment.resources.getString(R.string.sort_this_month)) {
                    val mutableList6 = ArrayList<Any?>()
                    for (item7 in fragment.historyItems) {
                        val historyItem3 = item7 as HistoryItem
                        val sortHistoryItemsLast_month = "currentTime - it.id  " + "sortHistoryItemsLast_month" + (currentTimeMillis2 - historyItem3.id) + " < -1702967296"
                        println(sortHistoryItemsLast_month)
                        if (currentTimeMillis2 - historyItem3.id < 2592000000L) {
                            mutableList6.add(item7)
                        }
                    }
                    mutableList6
                } else {
                    val sortHistoryItemsAll3 = "currentTime - it.id  " + "sortHistoryItemsAll"
                    println(sortHistoryItemsAll3)
                    fragment.historyItems
                }
                // The chosen history list, passed through q_2.l0, replaces filteredHistoryItems
                // before the existing adapter is told its data changed.
                fragment.filteredHistoryItems = q_2.l0(sortedHistoryItems)
                fragment.adapter.notifyDataSetChanged()
                return Unit
            }
            // Enqueues the target work request under the unique name AcknowledgePurchaseWorker
            // with the KEEP policy, so a request already queued under that name is left as it is.
            12 -> {
                val workManager = arg1 as i1.d_2
                workManager.c("AcknowledgePurchaseWorker", androidx.work.g_2.KEEP, listOf(obj as androidx.work.p_2))
                return Unit
            }
            else -> {
                // Every caseId from 13 up, and any negative one, lands here: the argument is cast
                // to a nullable Throwable and passed to d(...) on the target's e().
                val error3 = arg1 as Throwable?
                (obj as com.zipoapps.premiumhelper.d_2).e().d(error3)
                return Unit
            }
        }
    }
}
