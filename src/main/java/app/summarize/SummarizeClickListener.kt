/*
 * Guards the summarize screen's two actions behind a purchase or a free-use counter: mode 0 runs
 * summarizing, and any other mode opens the image picker. Users with an active purchase skip the
 * counter. Other users need DataHolder.COUNTER_IMAGE_TEXT above zero, or they see the
 * remaining-uses dialog instead. Summarizing also needs a network connection; without one a toast
 * is shown and nothing is sent.
 */
package app.summarize

import android.view.View
import android.widget.EditText
import android.widget.Toast
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import app.ui.CounterKeyFormatter
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils

class SummarizeClickListener(private val activity: SummarizeActivity, private val mode: Int) : View.OnClickListener {


    override fun onClick(view: View) {

        when(mode){
            (0)-> {
                // Logged on every mode 0 tap, before the purchase, counter or network checks run.
                PhUtils.sendAnalyticsEvent("summarize_tapped")
                // Purchasing users go straight to the network check, so the empty-input check
                // below applies only on the counter path.
                if (PhUtils.hasActivePurchase()) {
                    if (activity.isInternetAvailable()) {
                        activity.summarizeText()
                    } else {
                        Toast.makeText(
                            activity,
                            activity.resources.getString(R.string.no_internet_connection_please_connect_to_the_internet_and_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // A counter of zero or below, for example 0, sends the user to the
                    // remaining-uses dialog instead of summarizing.
                    if (DataHolder.COUNTER_IMAGE_TEXT > 0) {
                        val dictionaryKey: String =
                            CounterKeyFormatter.format(DataHolder.COUNTER_IMAGE_TEXT, "COUNTER_IMAGE_TEXT::")
                        println(dictionaryKey)
                        // The binding's inputText view is cast to EditText to read its text, and
                        // empty text stops here with a prompt toast.
                        val s: CharSequence = (activity.binding.inputText as EditText).getText()
                        if (s.isEmpty()) {
                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string._please_enter_text_to_summarize),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            if (activity.isInternetAvailable()) {
                                activity.summarizeText()
                            } else {
                                Toast.makeText(
                                    activity,
                                    activity.resources.getString(R.string.no_internet_connection_please_connect_to_the_internet_and_try_again),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        activity.showRemainingDialog()
                    }
                }
            }
            else->{
                // Any mode other than 0, for example 1, opens the picker for purchasers or while
                // the counter is above zero, with no network check.
                if (PhUtils.hasActivePurchase()) {
                    activity.openImagePicker()
                } else {
                    if (DataHolder.COUNTER_IMAGE_TEXT > 0) {
                        activity.openImagePicker()
                    } else {
                        activity.showRemainingDialog()
                    }
                }
            }

        }

    }
}
