/*
 * Deletes the given items on an IO-dispatcher coroutine through deleteHistory, passing the mutex,
 * folder and callback. The dialog is dismissed right after launching, without waiting for the
 * deletion to finish.
 */
package app.export

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class FolderConfirmClickListener(
    private val dialog: AlertDialog,
    private val mutex: Mutex,
    private val items: List<*>,
    private val folder: FolderStorage,
    private val callback: (Any?) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        CoroutineScope(Dispatchers.IO).launch {
            FileExportHelper.deleteHistory(mutex, items, folder, callback)
        }
        dialog.dismiss()
    }
}
