/*
 * One click listener serves three actions, chosen by kind. Its untyped fields are cast differently
 * in each branch. Kind 0 forwards to SavedResultActivity's font-size handler. Kind 1 opens a
 * rename dialog for a FileEntry. Any other kind launches FileEntryCoroutine on an IO scope,
 * invokes an optional callback and dismisses a popup. If the caller passes values that don't match
 * what the chosen kind expects, the casts throw ClassCastException.
 */
package app.ui.callbacks

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import app.data.FileEntry
import app.data.FolderStorage
import app.databinding.FontSizeSheetBinding
import app.ui.dialog.ThemedDialogBuilder
import app.ui.listeners.DialogDismissClickListener
import app.utils.FileEntryCoroutine
import app.export.RenameClickListener
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogClickListener(
    private val ctx: Any,
    private val fe: Any,
    private val folderStorage: Any,
    private val dialog: Any,
    private val kind: Int,
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when (kind) {
            0 -> SavedResultActivity.onApplyFontSizeClick(ctx as SavedResultActivity, fe as FontSizeSheetBinding, folderStorage as kotlin.jvm.internal.z_2, dialog as com.google.android.material.bottomsheet.b_2, v)
            1 -> {
                    val entry = fe as FileEntry
                    // The id is read before the dialog opens, so the rename listener below
                    // receives the entry's id as it was when clicked.
                    val id = entry.id
                    val context = ctx as Context
                    val builder = ThemedDialogBuilder(context, R.style.AlertDialogTheme)
                    builder.setLayout(R.layout.dialog_folderlist_rename)
                    val renameDialog = builder.show()
                    val btnRename = renameDialog.findViewById<TextView>(R.id.btn_rename_folder)
                    val btnCancel = renameDialog.findViewById<TextView>(R.id.btn_rename_cancel)
                    val title = renameDialog.findViewById<TextView>(2131362883)
                    val input = renameDialog.findViewById<EditText>(R.id.tv_rename_folder)
                    title!!.text = context.resources.getString(2131952220)
                    // The input starts filled with the entry's current name.
                    input!!.setText(entry.name)
                    // The rename button is given the input field, the dialog, the context, the
                    // folder storage and the id. These are all it needs to apply the new name.
                    btnRename!!.setOnClickListener(RenameClickListener(input, renameDialog, context, folderStorage as FolderStorage, id))
                    btnCancel!!.setOnClickListener(DialogDismissClickListener(renameDialog, 4))
                    (dialog as PopupWindow).dismiss()
                }
            else -> {
                    // In this branch the roles are reversed compared with kind 1: fe is cast to
                    // FolderStorage and ctx to FileEntry. The coroutine runs in a fresh IO scope.
                    // The callback and the dismiss below run immediately and do not wait for it.
                    CoroutineScope(Dispatchers.IO).launch(block = FileEntryCoroutine(fe as FolderStorage, ctx as FileEntry, null))
                    (folderStorage as Function0<*>?)?.invoke()
                    (dialog as PopupWindow).dismiss()
                }
        }
    }

}
