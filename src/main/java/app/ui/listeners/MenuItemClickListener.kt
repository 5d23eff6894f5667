/*
 * Dispatches menu and list-item clicks by mode. Mode 0 switches the main screen's selected menu to
 * folder history. Mode 1 forwards a folder's more-button tap to its adapter's callback. Any other
 * mode handles a tap on a history entry.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import app.adapters.FolderMoreAdapter
import app.adapters.HistoryAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import app.folders.FolderItem
import app.history.FileEntry

class MenuItemClickListener(
    private val mode: Int,
    private val owner: Any?,
    private val view: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode){
            0->{
                val mainActivity = owner as MainActivity
                mainActivity.homeViewModel.selectedMenu.value = mainActivity.resources.getString(R.string.menu_folder_history)
                (view as PopupWindow).dismiss()
            }
            1->{
                owner as FolderMoreAdapter
                view as FolderItem
                // v is asserted non-null because the callback receives the tapped view together
                // with the folder's id and name.
                owner.moreButtonCallback.folderMoreButtonCB(view.id, v!!, view.name)
            }
            else-> {
                owner as HistoryAdapter
                view as FileEntry
                // In selection mode a tap only toggles the entry. Otherwise it opens the saved
                // result screen, keyed by history_id.
                if (owner.selectionMode){
                    owner.toggleSelection(view.id)
                }else{
                    val context = owner.context
                    val intent = Intent(context, SavedResultActivity::class.java)
                    intent.putExtra("history_id", view.id)
                    context.startActivity(intent)
                }
            }
        }
    }
}
