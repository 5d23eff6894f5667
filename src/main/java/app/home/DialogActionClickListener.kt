/*
 * Handles the delete button of the folder dialog: it starts ShowWarningCoroutine for the folder id
 * on an IO coroutine and dismisses the dialog without waiting for that work to finish.
 */
package app.home

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogActionClickListener(
    private val dialog: AlertDialog,
    private val owner: HomeFragment,
    private val id: Long
) : View.OnClickListener {

    override fun onClick(view: View) {
        CoroutineScope(Dispatchers.IO).launch(block = ShowWarningCoroutine(owner, id))
            dialog.dismiss()
    }
}
