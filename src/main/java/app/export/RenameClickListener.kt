/*
 * Renames a folder from the dialog's text field once the field is not empty.
 */
package app.export

import android.content.Context
import android.view.View
import android.view.View.OnClickListener
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.history.FolderStorage
import et.image.text.converter.doc.ocr.scanner.pdf.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RenameClickListener(
            private val nameInput: EditText,
            private val dialog: AlertDialog,
            private val context: Context,
            private val folder: FolderStorage,
            private val folderId: Long
        ) : OnClickListener {
            override fun onClick(v: View) {
                val newName = nameInput.text.toString()
                // Only an empty string is rejected; a whitespace-only name has a length above zero
                // and is accepted.
                if (newName.length > 0) {
                    // The update runs on an IO coroutine and the dialog is dismissed right away,
                    // so the dialog closes before the name is saved.
                    CoroutineScope(Dispatchers.IO).launch {
                        folder.updateFolderName(folderId, newName)
                    }
                    dialog.dismiss()
                } else {
                    // On an empty name the dialog stays open, so the user can type a name and try
                    // again.
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.file_name_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
