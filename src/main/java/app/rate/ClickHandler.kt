/*
 * Dispatches clicks for many unrelated screens through one View.OnClickListener. Each instance
 * pairs a target object with an integer kind, and onClick casts target to the type that kind
 * expects before acting on it. Some kinds do their work inline: the rate dialog, log viewer,
 * onboarding, image picker, summarize, copy and export. Others pass the clicked view to a static
 * method on the target's class. A kind paired with the wrong target type fails with
 * ClassCastException at click time, and any kind outside 0 to 14 falls through to the final
 * dismiss branch.
 */
package app.rate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.export.FileExportHelper
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import app.home.HomeFragment
import app.settings.logs.LogsFragment
import app.ui.CounterKeyFormatter
import app.ui.listeners.DialogActionListener
import app.ui.listeners.DialogUpgradeClickListener
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.vungle.ads.L
import com.zipoapps.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import common.DelayedAction
import dialogs.DialogBuilder
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeCameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizePreviewActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.OnBoardingActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ToolsConversionActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.TranslationActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.ToolAnalyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import secret.SecretSettingsViewModel
import widgets.ClickableWidget

/**
 * Click listener shared by several screens; [kind] selects which handler runs on [target].
 */
class ClickHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = target as com.zipoapps.premiumhelper.ui.rate.e_2
                // isRelaunch is true only when the rate source argument equals "relaunch". With no
                // arguments or no such key it is false.
                val isRelaunch = dialog.arguments?.getString(
                    "arg_rate_source", null) == "relaunch"
                // The positive rating is reported, saved as "positive" and logged before c is set
                // and the dialog dismissed. dismissAllowingStateLoss lets the dismissal go ahead
                // even after the host's state has been saved.
                com.zipoapps.premiumhelper.d_2.a_2.a().d
                    .onPositiveRate(dialog.requireActivity(), isRelaunch)
                com.zipoapps.premiumhelper.d_2.a_2.a().i_3.saveRateResult("positive")
                com.zipoapps.premiumhelper.d_2.a_2.a().k.logEvent("Rate_us_positive")
                dialog.c = true
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                val viewModel = (target as PhSecretSettingsActivity)
                    .c_5.value as SecretSettingsViewModel
                // performAction runs on Dispatchers.IO inside viewModelScope, so it stays off the
                // main thread and is cancelled if the view model is cleared first.
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.performAction() }
            }
            2 -> {
                val fragment = target as LogsFragment
                // While a log is open, this button closes it instead of leaving the screen. The
                // layout and the share icon are hidden, the web view's history is cleared and it
                // loads a blank page. Otherwise the click acts as a system back press.
                if (fragment.binding.logsOpenLayout.visibility == View.VISIBLE) {
                    fragment.binding.logsOpenLayout.visibility = View.GONE
                    fragment.binding.ivShareLog.visibility = View.GONE
                    fragment.binding.webView.clearHistory()
                    fragment.binding.webView.loadUrl("about:blank")
                } else {
                    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
            // Kinds 3 to 6, 9 and 10 pass the clicked view on to a static method that takes target
            // as its first argument.
            3 -> ClickableWidget.onWidgetClick(target as ClickableWidget, v)
            4 -> com.applovin.impl.mediation.debugger.ui.testmode.a_2.a(
                target as com.applovin.impl.mediation.debugger.ui.testmode.a_2, v)
            5 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            6 -> L.c(target as L, v)
            7 -> {
                val activity = target as OnBoardingActivity
                // The next button is hidden and the loading view shown at once. DelayedAction with
                // kind 21 then runs on the main looper after 3000 ms.
                activity.binding.nextButton.visibility = View.INVISIBLE
                activity.binding.loadingView.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(activity, 21), 3000L)
            }
            8 -> {
                val activity = target as PreviewAndCropActivity
                // Moves the pager forward one page unless it is already on the last image. With 3
                // images, item 1 moves to 2, but item 2 stays because 2 < 2 is false. With no
                // images the check is 0 < -1, so nothing happens.
                if (activity.binding.viewPager.currentItem < activity.images.size - 1) {
                    val binding = activity.binding
                    val nextItem = activity.binding.viewPager.currentItem + 1
                    binding.viewPager.currentItem = nextItem
                }
            }
            9 -> ToolsConversionActivity
                .importFile(target as ToolsConversionActivity, v)
            10 -> TranslationActivity
                .onTranslationSpeakerClick(target as TranslationActivity, v)
            11 -> {
                val activity = target as SummarizeCameraActivity
                val hasActivePurchase = PhUtils.hasActivePurchase()
                val requestCode = activity.pickImageRequestCode
                // Buyers and free users with usageCount below 5 get the same single-image chooser.
                // For example, a usageCount of 4 opens it and 5 shows the limit toast instead. The
                // picked image comes back through onActivityResult under pickImageRequestCode.
                if (hasActivePurchase) {
                    val intent = Intent("android.intent.action.GET_CONTENT")
                    intent.type = "image/*"
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false)
                    PhUtils.ignoreNextAppStart()
                    val chooser = Intent.createChooser(intent, "Select Image")
                    activity.startActivityForResult(chooser, requestCode)
                } else if (activity.usageCount < 5) {
                    val intent = Intent("android.intent.action.GET_CONTENT")
                    intent.type = "image/*"
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false)
                    PhUtils.ignoreNextAppStart()
                    val chooser = Intent.createChooser(intent, "Select Image")
                    activity.startActivityForResult(chooser, requestCode)
                } else {
                    Toast.makeText(activity, activity.resources.getString(2131951857), Toast.LENGTH_SHORT).show()
                }
            }
            12 -> {
                val hasActivePurchase = PhUtils.hasActivePurchase()
                val activity = target as SummarizePreviewActivity
                // Buyers go straight to the canSummarize check. Free users must have
                // DataHolder.COUNTER_IMAGE_TEXT above zero, and unlike buyers they are also
                // stopped with a toast when the input text is empty.
                if (hasActivePurchase) {
                    if (activity.canSummarize()) {
                        activity.summarizeText()
                    } else {
                        Toast.makeText(activity, activity.resources.getString(2131952008), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val counter = DataHolder.COUNTER_IMAGE_TEXT
                    if (counter > 0) {
                        println(CounterKeyFormatter.format(counter, "COUNTER_IMAGE_TEXT::"))
                        val text = activity.binding.inputText.text
                        if (text.length == 0) {
                            Toast.makeText(activity, activity.resources.getString(2131951815), Toast.LENGTH_SHORT).show()
                        } else if (activity.canSummarize()) {
                            activity.summarizeText()
                        } else {
                            Toast.makeText(activity, activity.resources.getString(2131952008), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // Free uses are exhausted: show the limit dialog
                        val builder = DialogBuilder(activity, 2132017457)
                        builder.setView(2131558495)
                        val dialog = builder.show()
                        val closeButton = dialog.findViewById<ImageView>(2131362301)
                        val upgradeButton = dialog.findViewById<TextView>(2131361973)
                        val counterText = dialog.findViewById<TextView>(2131362887)
                        // This branch runs only when the counter is 0 or less, so a counter of 0
                        // shows "5/5".
                        counterText!!.text = "${5 - DataHolder.COUNTER_IMAGE_TEXT}/5"
                        // The close and upgrade buttons get listeners bound to this dialog. The !!
                        // operators throw if the inflated layout lacks any of the three views.
                        closeButton!!.setOnClickListener(DialogActionListener(dialog, 4))
                        upgradeButton!!.setOnClickListener(DialogUpgradeClickListener(5, activity, dialog))
                    }
                }
            }
            13 -> {
                // The click is logged before the copy, so it is recorded even if the copy steps
                // that follow fail.
                ToolAnalyticsLogger.logToolClick("Text_Action", "Copy Text")
                val activity = target as SummarizeResultActivity
                val text = activity.binding.resultText.text.toString()
                // The result text is read once as a String and placed on the clipboard as plain
                // text labelled "Copied Text", replacing the previous primary clip.
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", text))
                Toast.makeText(activity, activity.resources.getString(2131951772), Toast.LENGTH_SHORT).show()
            }
            14 -> {
                val fragment = target as HomeFragment
                // The selection is cleared before exporting. The whole historyItems list then goes
                // to FileExportHelper with the view lifecycle owner, and callingAdapterFunction is
                // passed as the callback.
                fragment.selectedItems.clear()
                FileExportHelper.export(
                    fragment.requireContext(),
                    fragment.historyItems,
                    fragment.viewModel,
                    "Export",
                    fragment.viewLifecycleOwner,
                    fragment::callingAdapterFunction
                )
            }
            else -> (target as androidx.appcompat.app.d_2).dismiss()
        }
    }
}
