/*
 * Mode 0 selects every adapter item when pendingSelectionCount equals the count of selected
 * history ids, and deselects them all otherwise. Any other mode opens the folder bottom sheet with
 * 0L and false.
 */
package app.home

import android.view.View

class SelectAllClickListener(
    private val owner: HomeFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) = when(mode) {
        0 -> {
            val h = owner.adapter
            if (owner.pendingSelectionCount == owner.selectedHistoryIds.size)
                h.setAllSelected(true)
            else {
                h.setAllSelected(
                    false
                )
            }
        }
        else -> {
            owner.showFolderBottomSheet(0L, false)
            Unit
        }
    }
}
