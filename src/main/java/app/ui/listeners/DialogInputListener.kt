/*
 * Reads input from small dialogs and acts on it according to an integer mode. The modes save a
 * text file, create a folder from the folder screen or the home screen, export a spreadsheet, or
 * copy a history entry's text to the clipboard. The private constructor takes mode first, while
 * both public constructors take it last and store their context or host argument as host. Branches
 * that take a name dismiss their dialog only when the name is non-empty. An empty name shows a
 * toast and leaves the dialog open for another try.
 */
package app.ui.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.home.HomeFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersHistoryActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.history.FileEntry
import app.databinding.ExportSheetBinding

class DialogInputListener private constructor(
    private val mode: Int,
    private val input: Any?,
    private val dialog: Any?,
    private val host: Any?,
) : View.OnClickListener {

    /**
     * This constructor is used when the host is a Context. The context becomes host, so mode 0
     * needs a MainActivity here.
     */
    constructor(context: Context?, input: Any?, dialog: Any?, mode: Int) : this(mode, input, dialog, context)

    constructor(input: EditText?, dialog: AlertDialog?, host: Any?, mode: Int) : this(mode, input, dialog, host)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val d = dialog as AlertDialog
                val activity = host as MainActivity
                // A missing EditText counts as an empty name, so it only produces the toast.
                val name = (input as EditText?)?.text?.toString() ?: ""
                if (name.isNotEmpty()) {
                    // SaveTextTask runs on a new coroutine on Dispatchers.IO, and the dialog
                    // closes without waiting for it to finish.
                    CoroutineScope(Dispatchers.IO).launch { SaveTextTask(activity, name) }
                    d.dismiss()
                } else {
                    Toast.makeText(activity, activity.resources.getString(R.string.mainactivity_enter_text_file_name_toast), Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                // Unlike modes 0 and 3, this cast is non-null, so a missing input view throws
                // instead of showing the toast.
                val folderNameInput = (input as EditText).text.toString()
                val length = folderNameInput.length
                val intent = host as FoldersHistoryActivity
                if (length > 0) {
                    CoroutineScope(Dispatchers.IO).launch { AddFolderCoroutine(intent, folderNameInput) }
                    (dialog as AlertDialog).dismiss()
                } else {
                    Toast.makeText(intent, intent.resources.getString(R.string.mainactivity_enter_text_file_name_toast), Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                // The sheet binding, the sheet and the clicked view are passed unchanged to the
                // activity's export handler.
                SavedResultActivity.onExportXlsxClick(host as SavedResultActivity, input as ExportSheetBinding, dialog as BottomSheetDialog, v)
            }
            3 -> {
                val name = (input as EditText?)?.text?.toString() ?: ""
                val h = host as HomeFragment
                if (name.isNotEmpty()) {
                    CoroutineScope(Dispatchers.IO).launch { AddFolderCoroutine(h, name) }
                    (dialog as AlertDialog).dismiss()
                } else {
                    Toast.makeText(h.requireContext(), h.resources.getString(R.string.mainactivity_enter_text_file_name_toast), Toast.LENGTH_SHORT).show()
                }
            }

            else -> { //copy text to clipboard
                val itemText = (input as FileEntry).text
                val context = host as Context

                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The label Copied Text is only the clip's description, and the entry's text is
                // the copied content.
                val clip = ClipData.newPlainText("Copied Text", itemText)
                clipboard.setPrimaryClip(clip)

                Toast.makeText(context, context.resources.getString(R.string.result_adapter_copied_to_clipboard_toast), Toast.LENGTH_SHORT).show()
                (dialog as PopupWindow).dismiss()
            }
        }
    }
}
