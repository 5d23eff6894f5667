/*
 * Lets the user tick any number of folders, with selection tracked by folder id in selectedIds.
 * Each tap toggles that id, passes the whole list to selectionCallback, and redraws every row so
 * the tick icons match the list.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.FolderSelectionItemBinding
import app.folders.FolderItem
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.FoldersSelectionCB

class FolderSelectionAdapter(
    context: Context,
    folders: List<FolderItem>,
    selectionCallback: FoldersSelectionCB
) : androidx.recyclerview.widget.RecyclerView.Adapter<FolderSelectionAdapter.FolderSelectionViewHolder>() {
    private val folders: List<FolderItem> = folders
    private val selectionCallback: FoldersSelectionCB = selectionCallback
    /**
     * Ids are kept in the order they were ticked. The contains check in the click handler keeps
     * each id in the list at most once.
     */
    val selectedIds: ArrayList<Long?> = ArrayList<Long?>()



    inner class FolderSelectionViewHolder(val binding: FolderSelectionItemBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return folders.size
    }

    override fun onBindViewHolder(holder: FolderSelectionViewHolder, position: Int) {
        val item = folders[position]
        holder.binding.apply {
            folderText.text = item.name
            // The icon is chosen from the id list, not from the view, so recycled rows show the
            // correct state.
            val isSelected: Boolean = selectedIds.contains(item.id)
            selImage.setImageResource(
                if (isSelected) R.drawable.page_size_selected_icon
                else R.drawable.page_size_default_icon
            )
        }

        // Toggling works like this: tap A gives [A], tap B gives [A, B], then tap A again gives
        // [B]. The callback receives this same ArrayList instance, not a copy.
        holder.itemView.setOnClickListener {
            if (selectedIds.contains(item.id)) {
                selectedIds.remove(item.id)
            } else {
                selectedIds.add(item.id)
            }
            selectionCallback.selectedFoldersCB(selectedIds)
            notifyDataSetChanged()
        }
    }





    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderSelectionViewHolder {
        return FolderSelectionViewHolder(
            FolderSelectionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
