/*
 * Shows folders with a check mark and toggles each folder's id in or out of selectedFoldersList
 * when it is tapped. After each toggle it passes the list to FoldersSelectionCB and redraws every
 * row, so the icons always match the list.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.FoldersSelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderEntity
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ItemFoldersSelectionBinding

class FoldersSelectionAdapter(
    val context: Context, val list: List<FolderEntity>, val foldersSelectionCB: FoldersSelectionCB
) :
    RecyclerView.Adapter<FoldersSelectionAdapter.ViewHolder>() {
    /**
     * Holds folder ids, not positions, so a selection follows the folder and not the row.
     */
    val selectedFoldersList: MutableList<Long> = mutableListOf()


    inner class ViewHolder(val binding: ItemFoldersSelectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.textFolderName.text = item.folderName

        // The icon is set on every bind in both branches, so recycled rows never keep a stale
        // check mark.
        if (selectedFoldersList.contains(item.id)) {
            holder.binding.imgSelectAll.setImageResource(R.drawable.ic_checked)
        } else {
            holder.binding.imgSelectAll.setImageResource(R.drawable.ic_unchecked_circle)
        }

        holder.itemView.setOnClickListener {
            // The toggle removes an id that is already present and adds it only when absent, so no
            // id appears twice.
            if (selectedFoldersList.contains(item.id)) {
                selectedFoldersList.remove(item.id)
            } else {
                selectedFoldersList.add(item.id)
            }
            // The callback receives this same mutable list instead of a copy, so later taps change
            // what the receiver holds.
            foldersSelectionCB.selectedFolderCB(selectedFoldersList)
            // Redraws every row, because only the list changed and the icon is drawn in
            // onBindViewHolder.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemFoldersSelectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

}
