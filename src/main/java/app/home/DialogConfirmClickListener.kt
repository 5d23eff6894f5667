/*
 * Handles a confirm click in one of two modes, chosen by the public constructor used. Mode 0 comes
 * from a popup: it waits for the next folderItems emission to run ZipFilesAction with the given
 * name, and closes the popup at once. Mode 1 reads a new name from an EditText, renames the folder
 * on an IO coroutine and closes the dialog. If that name is empty, it shows a toast and leaves the
 * dialog open.
 */
package app.home

import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import et.image.text.converter.doc.ocr.scanner.pdf.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * target and dialog are untyped so both modes can share the fields, and each branch casts them
 * back. Mode 0 holds a PopupWindow and a String name; mode 1 holds an EditText and an AlertDialog.
 */
class DialogConfirmClickListener private constructor(
    private val mode: Int,
    private val owner: HomeFragment,
    private val id: Long,
    private val target: Any?,
    private val dialog: Any?
) : View.OnClickListener {
    constructor(id: Long, pw: PopupWindow, dialogName: String, owner: HomeFragment)
            : this(0, owner, id, pw, dialogName)

    constructor(target: EditText?, dialog: AlertDialog, owner: HomeFragment, id: Long)
            : this(1, owner, id, target, dialog)

    override fun onClick(view: View) = when(mode) {
        0 -> {
            val model = owner.folderViewModel
            // Each click adds an observer bound to the owner's lifecycle that runs ZipFilesAction
            // on the next emission and then removes itself.
            observeOnce(
                model.folderItems,
                HomeFragment.LiveDataObserverAdapter(
                    ZipFilesAction(owner, id, dialog as String)
                )
            )
                (target as PopupWindow).dismiss()
        }
        else -> {
            val etRename = target as EditText?
            val newName = etRename?.text?.toString() ?: ""
            // A null EditText and empty text both give an empty name, which only raises the toast.
            // A name made only of whitespace still passes.
            if (newName.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch(block = RenameFolderCoroutine(owner, id, newName))
                (dialog as AlertDialog).dismiss()
            } else {
                Toast.makeText(
                    owner.requireContext(),
                    owner.resources.getString(R.string.write_new_title),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun <T> observeOnce(data: LiveData<T>, observer: Observer<in T>) {
        data.observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                data.removeObserver(this)
                observer.onChanged(value)
            }
        })
    }
}
