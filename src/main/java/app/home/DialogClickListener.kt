/*
 * Click handler whose action is chosen by the constructor that built it. The EditText form checks
 * the typed filename and, when a name is present and the progress bar is hidden, shows the bar and
 * launches createFileCoroutine. The FileEntry form exports the entry as a text file, shares it
 * with the given Boolean callback and dismisses the popup. The four untyped fields hold different
 * objects in each mode, and onClick casts them back according to type.
 */
package app.home

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.data.FileEntry
import app.export.FileExportHelper
import et.image.text.converter.doc.ocr.scanner.pdf.R
import kotlinx.coroutines.launch

class DialogClickListener : View.OnClickListener {

    /**
     * The EditText constructor sets 0 and the FileEntry constructor sets 1; onClick treats any
     * value other than 0 as the share action.
     */
    val type: Int
    val target: Any?
    val data: Any?
    val extra: Any?
    val owner: Any?

    // Construtor 1
    constructor(c: Context, d: FileEntry, l: (Boolean) -> Unit, f: PopupWindow) {
        type = 1
        target = c
        data = d
        extra = l
        owner = f
    }

    // Construtor 2
    constructor(
        c: EditText?,
        d: ToolsFragment,
        e: ProgressBar?,
        f: androidx.appcompat.app.d_2
    ) {
        type = 0
        target = c
        data = d
        extra = e
        owner = f
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val c = target as EditText?
                val s = c?.text?.toString() ?: ""
                // A missing EditText also gives an empty string, so it shows the invalid-filename
                // toast too.
                if (s.isEmpty()) {
                    val d = data as ToolsFragment
                    Toast.makeText(
                        d.requireContext(),
                        R.string.type_a_valid_filename,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val e = extra as ProgressBar?
                    if (e != null) {
                        // A visible bar is taken to mean a creation is already running, so
                        // repeated taps launch nothing; a null bar also blocks the launch.
                        if (e.visibility != View.VISIBLE) {
                            e.visibility = View.VISIBLE
                            if (s.isNotEmpty()) {
                                if (c != null) {
                                    val d = data as ToolsFragment
                                    val g = d.requireContext()
                                    val h = owner as androidx.appcompat.app.d_2
                                    val context: Context = g
                                    val viewLifecycleOwner = d.viewLifecycleOwner
                                    // Launching in the view lifecycle scope cancels the coroutine
                                    // when the fragment's view is destroyed.
                                    viewLifecycleOwner.lifecycleScope
                                        .launch {
                                            createFileCoroutine(e, h, context, c, s)
                                        }
                                }
                            }
                        }
                    }
                }
                return
            }

            else -> {
                val d = data as FileEntry
                val f = d.title
                val c = target as Context
                val file = FileExportHelper.createTextFile(c, f, d.extension)
                val files = listOf(file)
                FileExportHelper.shareTextFiles(
                    c,
                    files,
                    extra as (Boolean) -> Unit
                )
                // The popup is dismissed after shareTextFiles has been called.
                val popup = owner as PopupWindow
                popup.dismiss()
                return
            }
        }
    }
}
