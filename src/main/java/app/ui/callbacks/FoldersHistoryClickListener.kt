/*
 * Runs one of three actions on FoldersHistoryActivity, chosen by kind. Kind 0 opens a dialog built
 * from the dialog_folderlist_rename layout and wires its two buttons. Kind 1 asks for delete
 * confirmation on the activity's history, or shows a toast when that list is empty. Any other kind
 * opens the folder sheet with 0L and false.
 */
package app.ui.callbacks

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersHistoryActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import app.ui.dialog.ThemedDialogBuilder
import app.ui.listeners.DialogInputListener
import app.ui.listeners.DialogUpgradeClickListener
import app.utils.ActivityExtender

class FoldersHistoryClickListener(private val activity: FoldersHistoryActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val c = this.activity
        when (kind) {
            0 -> {
                val dialog = ThemedDialogBuilder(c, R.style.AlertDialogTheme)
                dialog.setLayout(R.layout.dialog_folderlist_rename)
                val q = dialog.show()
                val d = q.findViewById<TextView>(R.id.btn_rename_folder)
                val e = q.findViewById<TextView>(R.id.btn_rename_cancel)
                val f = q.findViewById<EditText>(R.id.tv_rename_folder)
                // The input field from findViewById is passed along as found, together with the
                // shown dialog and mode 1. Cancel is handled by DialogUpgradeClickListener with
                // mode 1.
                d!!.setOnClickListener(DialogInputListener(f, q, c, 1))
                e!!.setOnClickListener(DialogUpgradeClickListener(q, 1))
            }
            1 -> {
                val c2 = this.activity
                if (c2.allHistory.size > 0) {
                    // callingAdapterFunction is passed as a bound reference, so the confirmation
                    // helper calls it on this activity instance.
                    ActivityExtender.showDeleteConfirmation(c2, c2.allHistory, c2.getFolderRepository(),
                        c2::callingAdapterFunction)
                } else {
                    Toast.makeText(c2,c2.resources.getString(R.string.text_folder_empty), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val c4 = this.activity
                c4.showFolderSheet(0L, false)
            }
        }
    }

}
