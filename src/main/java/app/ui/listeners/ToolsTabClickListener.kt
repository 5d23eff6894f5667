/*
 * Drives the tools side of the main screen by mode. Mode 0 shows the tools tab and resets search,
 * mode 1 switches to the search layout, and any other mode opens a dialog that asks for a text
 * file name. The dialog's save button hands off to DialogInputListener mode 0, which checks the
 * name and dismisses the dialog.
 */
package app.ui.listeners

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.home.ToolsFragment
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import dialogs.DialogBuilder
import android.content.res.ColorStateList

class ToolsTabClickListener(
    private val activity: MainActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> { //toolsTab
                activity.binding.apply {
                    searchLayout.visibility = View.GONE
                    searchContainer.visibility = View.VISIBLE
                    // Clearing the query means that each return to the tools tab starts with an
                    // empty search.
                    searchInput.text.clear()
                    homeContent.visibility = View.GONE
                    toolsContent.visibility = View.VISIBLE
                    homeIcon?.visibility = View.GONE
                    // The tools icon is shown only to users without an active purchase.
                    toolsIcon?.visibility = if (!PhUtils.hasActivePurchase()) View.VISIBLE else View.GONE
                    homeTabIcon.imageTintList = ColorStateList.valueOf(activity.resources.getColor(R.color.gray_icon))
                    toolsTabIcon.imageTintList = ColorStateList.valueOf(activity.resources.getColor(R.color.primary_green))
                    homeTabLabel.setTextColor(activity.resources.getColor(R.color.gray_icon))
                    toolsTabLabel.setTextColor(activity.resources.getColor(R.color.primary_green))
                    activity.showFragment(ToolsFragment(), "ToolsFragment")
                }
            }
            1 -> { //search
                activity.binding.apply {
                    searchLayout.visibility = View.VISIBLE
                    toolsContent.visibility = View.GONE
                    homeIcon?.visibility = View.GONE
                    homeContent.visibility = View.GONE
                    // Mode 0 shows searchContainer and hides searchLayout, and this branch does
                    // the reverse, so only one of the two is visible.
                    searchContainer.visibility = View.GONE
                }
            }
            else -> { //file name dialog
                val builder = DialogBuilder(activity, R.style.DialogTheme)
                builder.setView(R.layout.dialog_txt_file_name)
                val dialog = builder.show()

                // These lookups can return null, so both listeners are attached with ?. and a
                // missing button gets no listener.
                val saveBtn = dialog.findViewById<TextView>(R.id.dialog_save)
                val closeBtn = dialog.findViewById<TextView>(R.id.dialog_cancel)
                val fileNameInput = dialog.findViewById<EditText>(R.id.et_file_name)


                // This call goes through the Context constructor, so activity becomes the host.
                // Mode 0 then casts dialog to AlertDialog, so the shown dialog must be one.
                saveBtn?.setOnClickListener(DialogInputListener(activity, fileNameInput, dialog, 0))
                closeBtn?.setOnClickListener(DialogDismissClickListener(dialog, 0))
            }
        }
    }

}
