/*
 * Routes one View click to one of several actions chosen by the integer kind, casting target and
 * extra to the types that kind expects. One class thus serves log sharing, a snackbar action, a
 * popup tool pick, premium offers from two limit dialogs, the history more button and dialog
 * confirmation. The secondary constructor stores a Boolean callback and a dialog under kind 6,
 * which falls to the else branch. A target or extra of the wrong type for its kind fails with a
 * ClassCastException when clicked, not when constructed.
 */
package app.settings.logs

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.adapters.HistoryAdapter
import app.model.FileEntry
import app.settings.model.LogFileEntry
import com.google.android.material.snackbar.Snackbar
import com.zipoapps.premiumhelper.PremiumHelper
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersHistoryActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeActivity
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import java.io.File

class DispatchClickListener(
        /**
         * A kind of what this listener is
         * 0 - Share log file
         * 1 - Snackbar action
         * 2 - Main popup tool selection
         * 3 - Folders history scan limit
         * 4 - Summarize limit scan
         * 5 - History item more button
         * 6 and others - Dialog confirm button
         */
        val kind: Int,
        /**
         * Object the click acts on
         */
        val target: Any,
        /**
         * Extra object the click needs, such as a dialog to dismiss or an entry
         */
        val extra: Any
) : View.OnClickListener {

    /**
     * A constructor for kind 6
     */
    constructor(callback: (Boolean) -> Unit, dialog: AlertDialog) : this(6, callback, dialog)

    override fun onClick(v: View) {

        when (kind) {
            // share
            0 -> {
                val logFile = extra as LogFileEntry
                val logFileName = (logFile).path
                // If the fragment is detached, its context is null and the click does nothing.
                val context = (target as LogsFragment).context ?: return
                // The authority is the package name plus a fixed suffix; FileProvider throws
                // IllegalArgumentException unless a provider with that authority is declared and
                // the file lies under its configured paths.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".com.zipoapps.premiumhelper.share", File(logFileName))
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_STREAM, uri)
                }

                val shareIntent = Intent.createChooser(intent, "Share Logs File")
                // The check runs on the plain send intent rather than the chooser, because a
                // chooser always resolves and would hide the case where no app accepts it.
                if (intent.resolveActivity(context.packageManager) != null) {
                    PremiumHelper.a().f()
                    // target is the LogsFragment after the cast above, so the chooser starts from
                    // the fragment.
                    target.startActivity(shareIntent)
                } else {
                    Toast.makeText(context, "No app available to handle this action", Toast.LENGTH_SHORT).show()
                }
            }
            // snackbar action
            1 -> {
                // These bare casts only smart-cast target and extra for the call below.
                target as Snackbar
                extra as View.OnClickListener
                Snackbar.h(target, extra, v)
            }

            2 -> {
                target as MainActivity
                // Writes the summarizer's display string into the view model's selected tool, then
                // closes the popup that offered it.
                target.viewModel.selectedTool.value = target.resources.getString(R.string.new_tool_full_text_summarizer)
                (extra as PopupWindow).dismiss()
            }

            3 -> {
                target as FoldersHistoryActivity
                // The two limit branches differ only in activity type and placement string; each
                // closes its dialog after showing the offer.
                PhUtils.showPremiumOffering(target, "folders_history_limit_scans")
                (extra as AlertDialog).dismiss()
            }

            4 -> {
                target as SummarizeActivity
                PhUtils.showPremiumOffering(target, "summarize_limit_scan")
                (extra as AlertDialog).dismiss()
            }

            5 -> {
                target as HistoryAdapter
                extra as FileEntry
                // While the adapter is in selection mode, the more button toggles the entry's
                // selection by id instead of opening its menu.
                if (target.selectionMode) {
                    target.toggleSelection(extra.id)
                }
                else {
                    Log.i(target.TAG, "onBindViewHolder: ${extra.name}")
                    target.moreButtonCallback.historyMoreButtonPressed(extra, v)
                }
            }

            else -> {
                (target as Function1<Boolean, Unit>)(true)
                (extra as AlertDialog).dismiss()
            }
        }
    }
}
