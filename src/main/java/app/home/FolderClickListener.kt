/*
 * Routes a click on a FragmentHome control by the type given at construction. Type 0 asks to
 * confirm deletion of the selected history ids, or shows a warning when none are selected. Type 1
 * clears the pending folders and starts a "Copy" load over the selected ids. Any other value opens
 * an add-folder dialog. The delete and copy paths both report their Boolean result back through
 * fragment.callingAdapterFunction.
 */
package app.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.dialogs.DialogBuilder
import app.export.FileExportHelper
import app.ui.listeners.DialogDismissClickListener
import app.ui.listeners.DialogInputListener
import et.image.text.converter.doc.ocr.scanner.pdf.R

class FolderClickListener(
    val fragment: FragmentHome,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                if (fragment.selectedHistoryIds.size > 0) {
                    FileExportHelper.showDeleteConfirmation(
                        fragment.requireContext(),
                        fragment.selectedHistoryIds,
                        fragment.getFolderViewModel()
                    ) { show ->
                        val f = fragment
                        f.callingAdapterFunction(show)
                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.select_folders_warning),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }

            1 -> {
                // Clearing first keeps files gathered by an earlier share or zip run out of this
                // copy, because those actions add to the same list.
                fragment.pendingFolders.clear()
                FileExportHelper.loadHistoryItems(
                    context = fragment.requireContext(),
                    idsToTest = fragment.selectedHistoryIds,
                    vm = fragment.getFolderViewModel(),
                    typeOperation = "Copy",
                    lifecycleOwner = fragment.viewLifecycleOwner
                ) { show ->
                    fragment.callingAdapterFunction(show)
                }
                return
            }

            else -> {
                // The add-folder dialog is shown before its views are looked up. Each lookup can
                // return null, so a listener is attached only when its view is present.
                val dialog = DialogBuilder(fragment.requireContext(), R.style.RoundedDialogTheme)
                dialog.setView(R.layout.add_folder_dialog)
                val alertDialog =
                    dialog.show()

                val saveButton =
                    alertDialog.findViewById<TextView>(R.id.save_button)
                val cancelButton =
                    alertDialog.findViewById<TextView>(R.id.cancel_button)
                val editText =
                    alertDialog.findViewById<EditText>(R.id.add_folder_name)

                // Save passes the name field, the dialog and the fragment to DialogInputListener
                // with mode 3, and Cancel passes the dialog to DialogDismissClickListener with
                // mode 3.
                saveButton?.setOnClickListener {
                    DialogInputListener(
                        editText = editText,
                        dialog = alertDialog,
                        fragment = fragment,
                        3
                    ).onClick(it)
                }

                cancelButton?.setOnClickListener {
                    DialogDismissClickListener(alertDialog, 3).onClick(it)
                }
            }

        }
    }
}
