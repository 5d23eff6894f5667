/*
 * Opens the delete-folder confirmation dialog for a folder id and closes the options popup. The
 * delete button runs DialogActionClickListener for that id, and the cancel button gets
 * DialogUpgradeClickListener with code 5.
 */
package app.home

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.listeners.DialogUpgradeClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import et.image.text.converter.doc.ocr.scanner.pdf.R

class OptionsClickListener(
    private val id: Long,
    private val pw: PopupWindow,
    private val owner: HomeFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = MaterialAlertDialogBuilder(owner.requireContext(), R.style.AlertDialogTheme)
            .setView(R.layout.delete_folder)
            .show()
        val btnDelete = dialog.findViewById<TextView>(R.id.btnDelete)
        val btnCancel2 = dialog.findViewById<TextView>(R.id.tvCancel)
        dialog.findViewById<TextView>(R.id.tvTitle)
        dialog.findViewById<TextView>(R.id.tvDesc)
        // The views are looked up after show(), once the dialog content has been inflated. The !!
        // throw if delete_folder lacks either button.
        btnDelete!!.setOnClickListener(DialogActionClickListener(dialog, owner, id))
        btnCancel2!!.setOnClickListener(DialogUpgradeClickListener(dialog, 5))
        pw.dismiss()
    }
}
