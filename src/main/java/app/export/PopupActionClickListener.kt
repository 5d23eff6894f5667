/*
 * Opens the delete confirmation for this single entry by wrapping its id in a one-element list,
 * then closes the popup.
 */
package app.export

import android.content.Context
import android.view.View
import android.widget.PopupWindow

class PopupActionClickListener(
    private val context: Context,
    private val item: FileEntry,
    private val folder: FolderStorage,
    private val callback: (Any?) -> Unit,
    private val popup: PopupWindow
) : View.OnClickListener {

    override fun onClick(v: View?) {
        FileExportHelper.showDeleteConfirmation(
            context,
            listOf(item.id),
            folder,
            callback
        )
        popup.dismiss()
    }
}
