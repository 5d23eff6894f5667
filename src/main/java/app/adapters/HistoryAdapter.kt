/*
 * Shows file history entries with a title, creation time, favourite marker and thumbnail, and
 * supports selecting entries by id. setAllSelected and toggleSelection change selectedIds and
 * selectionMode, report the list through selectionCallback, and redraw the rows. While
 * selectionMode is on, the trailing icon on each row shows a checked or unchecked state; otherwise
 * it shows a menu icon. Taps, long presses and the trailing icon are forwarded to the callbacks,
 * which decide what each action does.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.databinding.HistoryItemBinding
import app.history.FileEntry
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistoryMoreButtonCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistorySelectionCB
import com.bumptech.glide.Glide

class HistoryAdapter(
    private val context: Context,
    activity: Activity,
    histories: ArrayList<FileEntry>,
    selectionCallback: HistorySelectionCB,
    moreButtonCallback: HistoryMoreButtonCB
) : androidx.recyclerview.widget.RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    private val selectionCallback: HistorySelectionCB = selectionCallback
    private val moreButtonCallback: HistoryMoreButtonCB
    private val histories: ArrayList<FileEntry>
    /**
     * When true, rows show selection icons instead of the menu icon. It turns on when an id is
     * added and off once selectedIds is empty.
     */
    private var selectionMode: Boolean = false
    private val tag: String = "HistoryAdapter"
    val selectedIds: MutableList<Long?> = ArrayList<Long?>()

    init {
        this.moreButtonCallback = moreButtonCallback
        this.histories = histories
    }

    /**
     * With isClear false and entries with ids [1, 2, 3], selectedIds becomes [1, 2, 3] and
     * selectionMode turns on. With isClear true, the list is emptied and selectionMode turns off.
     * Calling it on an empty history also leaves selectionMode off, because the emptiness check
     * runs after the callback.
     */
    fun setAllSelected(isClear: Boolean) {
        selectedIds.clear()
        if (!isClear) {
            selectionMode = true
            for (item in histories) {
                selectedIds.add(item.id)
            }
        }
        selectionCallback.selectedHistoryCB(selectedIds)
        if (selectedIds.isEmpty()) {
            selectionMode = false
        }
        notifyDataSetChanged()
    }

    /**
     * Adding an id always turns selectionMode on. Removing the last id turns it off, but only
     * after the callback and notifyDataSetChanged have already been called.
     */
    fun toggleSelection(id: Long) {
        if (selectedIds.contains(id)) {
            selectedIds.remove(id)
        } else {
            selectedIds.add(id)
            selectionMode = true
        }
        selectionCallback.selectedHistoryCB(selectedIds)
        notifyDataSetChanged()
        if (selectedIds.isEmpty()) {
            selectionMode = false
        }
    }

    override fun getItemCount(): Int {
        return histories.size
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = histories[position]
        holder.binding.apply {
            historyItemName.text = item.title
            historyItemCreatedAt.text = item.createdAt
            // The badge is hidden on every row.
            badge.visibility = View.GONE

            if (item.isFavorite) {
                historyImgFavorite.visibility = View.VISIBLE
            } else {
                historyImgFavorite.visibility = View.GONE
            }

            // selectedIds only drives the icon while selectionMode is on. Outside that mode, every
            // row shows the menu icon, whatever ids are stored.
            if (selectionMode) {
                historyCheckBox.visibility = View.VISIBLE
                historyCheckBox.setImageResource(
                    if (selectedIds.contains(item.id)) R.drawable.page_size_selected_icon
                    else R.drawable.check_not_selected
                )
            } else {
                historyCheckBox.setImageResource(R.drawable.ic_menu)
            }

            Glide.with(context)
                .load(item.imgUri)
                .into(historyImgView)
            // This icon always opens the more dialog, even in selection mode. The icon itself is
            // passed as the anchor view.
            historyCheckBox.setOnClickListener {
                moreButtonCallback.showMoreDialogCB(
                    item,
                    position,
                    historyCheckBox
                )
            }
        }
        holder.itemView.setOnClickListener {
            selectionCallback.itemClickCB(
                item,
                position,
                holder.itemView
            )
        }
        // Returning true consumes the long press, so a normal click is not also delivered for the
        // same gesture.
        holder.itemView.setOnLongClickListener {
            selectionCallback.itemLongClick(
                item,
                position,
                holder.itemView
            )
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = HistoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return HistoryViewHolder(binding)
    }

    class HistoryViewHolder(val binding: HistoryItemBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
}
