package app.ui.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import app.ui.listeners.DialogActionListener
import app.ui.listeners.DialogUpgradeClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import java.io.File

/**
 * When mode is 0, starts text recognition for every preview bitmap; any other mode finishes the
 * activity. Recognition runs if PhUtils reports an active purchase or
 * DataHolder.COUNTER_IMAGE_TEXT is above zero. Otherwise a pro-account dialog shows how much of
 * the five-use allowance is used. The purchase branch and the counter branch run the same steps.
 */
class ProcessButtonClickListener(val activity: PreviewAndCropActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // sourceIndex is reset to 0 before any recognition starts.
                activity.sourceIndex = 0
                if (PhUtils.hasActivePurchase()) {
                    // With no bitmaps nothing happens, and the loading dialog is not shown either.
                    if (activity.bitmaps.size > 0) {
                        activity.showLoadingDialog(activity.bitmaps[0])
                        activity.bitmaps.forEach {
                            // Only a single page on a working network goes through upload: it is
                            // saved to cache, kept in currentBitmap and passed to
                            // viewModelImageText.uploadImage. With two or more pages, or offline,
                            // every bitmap goes to recognizeText, so three pages give three
                            // recognizeText calls.
                            if (activity.bitmaps.size == 1 && activity.isNetworkAvailable()) {
                                val path = activity.saveBitmapToCache(it)
                                val file = File(path)
                                activity.currentBitmap = it
                                activity.viewModelImageText.uploadImage(file)
                            } else {
                                activity.recognizeText(it)
                            }
                        }
                    }
                } else {
                    // The counter is only read here; nothing in this listener decrements it.
                    if (DataHolder.COUNTER_IMAGE_TEXT > 0) {
                        if (activity.bitmaps.size > 0) {
                            activity.showLoadingDialog(activity.bitmaps[0])
                            activity.bitmaps.forEach {
                                if (activity.bitmaps.size == 1 && activity.isNetworkAvailable()) {
                                    val path = activity.saveBitmapToCache(it)
                                    val file = File(path)
                                    activity.currentBitmap = it
                                    activity.viewModelImageText.uploadImage(file)
                                } else {
                                    activity.recognizeText(it)
                                }
                            }
                        }
                    } else {
                        val builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
                        builder.setView(R.layout.dialog_pro_account)
                        val customDialog = builder.show()
                        val consIcon = customDialog.findViewById<ImageView>(R.id.icCross)
                        val btnUpgrade = customDialog.findViewById<TextView>(R.id.btnUpgrade)
                        val tvPageCount = customDialog.findViewById<TextView>(R.id.tvPageCount)
                        // The text shows 5 minus the remaining counter, so a counter of 0 displays
                        // "5/5".
                        val p_Cut = 5 - DataHolder.COUNTER_IMAGE_TEXT
                        tvPageCount!!.text = "$p_Cut/5"
                        // The close icon gets DialogUpgradeClickListener with code 2, and the
                        // upgrade button gets DialogActionListener with code 2. The non-null
                        // assertions require all three views in dialog_pro_account.
                        consIcon!!.setOnClickListener(
                            DialogUpgradeClickListener(customDialog, 2)
                        )
                        btnUpgrade!!.setOnClickListener(DialogActionListener(2, activity, customDialog))
                    }
                }
            }

            else -> activity.finish()
        }
    }

}
