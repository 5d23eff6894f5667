/*
 * Lists folders by name and forwards every tap to a more-options callback. The callback receives
 * the folder and the view that was tapped, which is either the arrow or the whole row. The adapter
 * keeps no selection state of its own.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.databinding.FolderMoreItemBinding
import app.folders.FolderItem
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.FolderMoreButtonCB

class FolderMoreAdapter(
    private val context: Context,
    activity: FragmentActivity,
    folders: List<FolderItem>,
    moreButtonCallback: FolderMoreButtonCB
) : androidx.recyclerview.widget.RecyclerView.Adapter<FolderMoreAdapter.FolderMoreViewHolder>() {


    private val folders = folders
    private val moreButtonCallback = moreButtonCallback

    class FolderMoreViewHolder(val binding: FolderMoreItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.getRoot())

    override fun getItemCount(): Int = folders.size

    override fun onBindViewHolder(holder: FolderMoreViewHolder, position: Int) {
        val item = folders[position]
        holder.binding.apply {
            folderName.text = item.name

            // The arrow and the row both pass 0 as the second argument, whatever the row's
            // position. The third argument is the view that was clicked.
            arrow.setOnClickListener {
                moreButtonCallback.showMoreDialogCB(item, 0, it)
            }
        }
        holder.itemView.setOnClickListener {
            moreButtonCallback.showMoreDialogCB(item, 0, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderMoreViewHolder {
        val binding = FolderMoreItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return FolderMoreViewHolder(binding)
    }

}
