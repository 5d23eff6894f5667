/*
 * Routes clicks from menus, limit dialogs, sheets and adapters by an integer mode chosen when the
 * listener is built. Each branch casts the untyped owner and view to the classes it expects, so a
 * mode paired with other types throws ClassCastException on click. Most branches hand the work to
 * another component, such as the premium offering, the export handler or the language choice. The
 * folder branch changes the adapter's selection state itself and then notifies the adapter.
 */
package app.ui.listeners

import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import app.adapters.FolderSelectionAdapter
import app.adapters.TranslationLanguageAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizePreviewActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SettingsActivity
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Models.LanguageModel
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import app.folders.FolderItem

class DialogActionListener(
    private val mode: Int,
    private val owner: Any?,
    private val view: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val mainActivity = owner as MainActivity
                mainActivity.homeViewModel.selectedMenu.value = mainActivity.resources.getString(R.string.menu_new)
                (view as PopupWindow).dismiss()
            }
            1 -> { //main_activity_limit_scan_dialog
                val context = owner as MainActivity
                // Modes 1, 2, 4 and 5 follow one pattern: show the premium offering tagged with a
                // source string, then dismiss the limit dialog that raised it.
                PhUtils.showPremiumOffering(context, "main_activity_limit_scan_dialog")
                (view as AlertDialog).dismiss()
            }
            2 -> { //preview_and_crop_limit_scans
                PhUtils.showPremiumOffering(owner as PreviewAndCropActivity, "preview_and_crop_limit_scans")
                (view as AlertDialog).dismiss()
            }
            3 -> //exportTextButton
                ResultActivity.exportTxtClick(owner as ResultActivity, view as BottomSheetDialog, v)
            4 -> { //settings_limit_scan_dialog
                PhUtils.showPremiumOffering(owner as SettingsActivity, "settings_limit_scan")
                (view as AlertDialog).dismiss()
            }
            5 -> { //summarize_preview_limit_scan
                PhUtils.showPremiumOffering(owner as SummarizePreviewActivity, "summarize_preview_limit_scan")
                (view as AlertDialog).dismiss()
            }
            6 -> { //language picked
                val a = owner as TranslationLanguageAdapter
                view as LanguageModel
                // Only the code and display name of the picked language reach the activity, and
                // the adapter is not refreshed here.
                a.activity.getSelectedCountry(view.languageCode, view.languageName)
            }
            else -> { //toggle folder selection
                val itemView = view as FolderItem
                val exportText = owner as FolderSelectionAdapter
                // selectedIds is the adapter's own collection and is edited in place, so each
                // click toggles membership. With folders 3 and 7 selected, tapping folder 7 leaves
                // only 3, and tapping folder 5 adds 5.
                val position = exportText.selectedIds
                val contains = position.contains(itemView.id)
                if (contains) {
                    position.remove(itemView.id)
                } else {
                    position.add(itemView.id)
                }

                val selectedFolderCB = exportText.selectionCallback
                // The callback receives that same live collection rather than a copy, so later
                // toggles also change what it holds.
                selectedFolderCB.selectedFolderCB(position)

                // Every row is redrawn so that each folder's checked state matches the updated
                // selection.
                exportText.notifyDataSetChanged()
            }
        }
    }
}
