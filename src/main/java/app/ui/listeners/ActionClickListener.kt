/*
 * Handles clicks for several unrelated screens through one listener whose integer mode, fixed at
 * construction, picks the action. Each branch casts the untyped owner and view to the classes it
 * needs. A caller must pair the mode with a matching owner and view, or the click throws
 * ClassCastException. The branches change the main screen's selected menu, write and share text,
 * open a folder's history screen, or show the premium offering, and no state is kept between
 * clicks.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.adapters.FolderMoreAdapter
import app.home.ToolsFragment
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersHistoryActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.ToolAnalyticsLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.folders.FolderItem

class ActionClickListener(
    private val mode: Int,
    private val owner: Any?,
    private val view: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> { //settingButton
                val mainActivity = owner as MainActivity
                // Setting the view model's selectedMenu to the settings string lets the main
                // activity react to the menu change. The popup that held the button is closed
                // afterwards.
                mainActivity.homeViewModel.selectedMenu.value = mainActivity.resources.getString(R.string.menu_settings)
                (view as PopupWindow).dismiss()
            }
            1 -> { //shareButton
                val data = view as String
                ToolAnalyticsLogger.logToolClick("Text_Action", "Share Text")
                val activity = owner as SummarizeResultActivity
                // The text goes into app-private storage as UTF-8. The millisecond suffix gives
                // each share its own file, and use closes the stream even when the write throws.
                val file = File(activity.filesDir, "Summarized-Text${System.currentTimeMillis()}.txt")
                try {
                    FileOutputStream(file).use { it.write(data.toByteArray(Charsets.UTF_8)) }
                    activity.shareTextFiles(listOf(file))
                } catch (e: IOException) {
                    // On a write failure the error is printed, a short message is shown and nothing is shared.
                    e.printStackTrace()
                    Toast.makeText(activity, "Could not share the text", Toast.LENGTH_SHORT).show()
                }
            }
            2 -> { //open folder
                val context = owner as FolderMoreAdapter
                val intent = Intent(context.context, FoldersHistoryActivity::class.java)
                view as FolderItem
                intent.putExtra("folderName", view.name)
                intent.putExtra("folderID", view.id)
                context.context.startActivity(intent)
            }
            else -> {
                // Any mode other than 0, 1 or 2 lands here, and it expects a ToolsFragment owner
                // and an AlertDialog view.
                PhUtils.showPremiumOffering((owner as ToolsFragment).requireActivity(), "tools_limit_scan")
                (view as AlertDialog).dismiss()
            }
        }
    }
}
