/*
 * Shows history entries as a list where rows can be picked, and tracks the chosen entry ids. The
 * selection starts with the id passed in, and the whole selection is sent to the callback after
 * every change. Each row takes its check mark from that selection when it is bound, so every
 * toggle and every selectAll call rebinds all rows.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistorySelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ItemHistorySelectionBinding

class HistorySelectionAdapter(
    val context: Context,
    val list: List<NewHistoryEntity>,
    val selectedID: Long,
    val historySelectionCB: HistorySelectionCB
) :
    RecyclerView.Adapter<HistorySelectionAdapter.ViewHolder>() {
    /**
     * Stores entry ids, not positions. The same mutable list is passed to the callback each time,
     * so a receiver that keeps it sees later changes.
     */
    val listSelectedItems = mutableListOf<Long>()

    inner class ViewHolder(val binding: ItemHistorySelectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    init {
        // Runs at construction, before any row is bound, so the caller gets the preselected id
        // right away, even if no item has that id.
        listSelectedItems.add(selectedID)
        historySelectionCB.selectedHistoryCB(listSelectedItems)
    }


    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            val item = list[position]
            textTitle.text = item.fileNameSaved
            textDate.text = item.savedDate
            Glide.with(context).load(item.imagePath).into(imgScanned)
            imgSelectAll.setImageResource(if (listSelectedItems.contains(item.id)) R.drawable.ic_checked else R.drawable.ic_unchecked)
            // Toggles this row's id: with [5] selected, tapping id 5 leaves [] and tapping id 7
            // gives [5, 7].
            holder.itemView.setOnClickListener { _ ->
                if (listSelectedItems.contains(item.id)) {
                    listSelectedItems.remove(item.id)
                } else {
                    listSelectedItems.add(item.id)
                }
                historySelectionCB.selectedHistoryCB(listSelectedItems)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType : Int): ViewHolder {
        return ViewHolder(
            ItemHistorySelectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }


    fun selectAll(select: Boolean) {
        // Clearing first means selectAll(false) also drops the initial id, and selectAll(true)
        // holds each item id once.
        listSelectedItems.clear()
        if (select) {
            listSelectedItems.addAll(list.map { item -> item.id })
        }
        historySelectionCB.selectedHistoryCB(listSelectedItems)
        notifyDataSetChanged()
    }
}
