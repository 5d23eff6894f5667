/*
 * Handles the save button shared by two screens: FoldersHistoryActivity for kind 0 and
 * HomeFragment for any other kind. At least one folder must be selected, otherwise a toast is
 * shown and the sheet stays open. With saveAll, a single IO coroutine is launched for folderId.
 * Without it, one coroutine is launched per id from the screen's list. The sheet is then dismissed
 * without waiting for those coroutines.
 */
package app.ui.callbacks

import android.view.View
import android.widget.Toast
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersHistoryActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersSaveCoroutine
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersSaveAltCoroutine
import app.home.HomeFragment
import app.home.SaveFoldersJsonCoroutine
import app.home.SaveFoldersJsonCoroutineAlt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderSaveClickListener(private val f: Any, private val saveAll: Boolean, private val dialog: com.google.android.material.bottomsheet.b_2, private val folderId: Long, private val kind: Int) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                    val b = f as FoldersHistoryActivity
                    if (b.selectedFolderCount != 0) {
                        if (saveAll) {
                            // The saveAll path uses the folderId given at construction, not the
                            // screen's list.
                            CoroutineScope(Dispatchers.IO).launch(block = FoldersSaveCoroutine(b, folderId, null))
                        } else {
                            // Each id in allHistory gets its own coroutine, so several saves can
                            // run at the same time.
                            b.allHistory.forEach { id ->
                                CoroutineScope(Dispatchers.IO).launch(block = FoldersSaveAltCoroutine(b, id, null))
                            }
                        }
                        // Dismissal happens right after launching, while the IO work may still be
                        // running.
                        dialog.dismiss()
                    } else {
                        Toast.makeText(b, "Select Folder First", Toast.LENGTH_SHORT).show()
                    }
                }
            else -> {
                    val c3 = f as HomeFragment
                    if (c3.selectedFolderCount != 0) {
                        if (saveAll) {
                            CoroutineScope(Dispatchers.IO).launch(block = SaveFoldersJsonCoroutine(c3, folderId, null))
                        } else {
                            // Each id in selectedFolderIds gets its own coroutine in its own
                            // scope.
                            c3.selectedFolderIds.forEach { id ->
                                CoroutineScope(Dispatchers.IO).launch(block = SaveFoldersJsonCoroutineAlt(c3, id, null))
                            }
                        }
                        dialog.dismiss()
                    } else {
                        // requireContext throws if the fragment is no longer attached.
                        Toast.makeText(c3.requireContext(), "Select Folder First", Toast.LENGTH_SHORT).show()
                    }
                }

        }
    }
}
