/*
 * Binds saved history entries to list rows showing the title, date, thumbnail, a pin marker and an
 * optional native ad slot, and runs a multi-select mode over them. A long press turns multi-select
 * on and toggles that entry's id. While multi-select is on, taps on the row or on the options icon
 * toggle ids instead of opening SavedResultActivity or calling historyMoreButtonCB. Every toggle
 * and every selectAllIDS call reports listIds to historySelectionCB and redraws all rows. When the
 * selection becomes empty, multi-select is switched off.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistoryMoreButtonCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistorySelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.adsModule.NativeAdsClass
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ItemHistoryBinding

class HistoryAdapter(
    val context: Context,
    val activity: Activity,
    val list: List<NewHistoryEntity>,
    val historySelectionCB: HistorySelectionCB,
    val historyMoreButtonCB: HistoryMoreButtonCB,
    val fromFolders: Boolean
) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {
    var isMultiSelect = false
    private val TAG = "HistoryAdapter"
    /**
     * Ids of the selected entities. The same mutable list instance is handed to historySelectionCB
     * on every change, so later edits also show through that reference.
     */
    val listIds: MutableList<Long> = mutableListOf()

    /**
     * Flips membership, so this path never stores an id twice. For example, with [4, 9], toggling
     * 9 leaves [4] and toggling 2 gives [4, 2].
     */
    private fun toggleSelection(id: Long) {
        if (listIds.contains(id)) listIds.remove(id) else listIds.add(id)
        historySelectionCB.selectedHistoryCB(listIds)
        notifyDataSetChanged()
        if (listIds.isEmpty()) isMultiSelect = false
    }

    override fun getItemCount(): Int = list.size


    inner class ViewHolder(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root)


    val billingModel by lazy { BillingModel(context) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = list[position]
        holder.binding.textTitle.text = entity.fileNameSaved
        holder.binding.textDate.text = entity.savedDate

        // Rows are recycled, so every branch sets the ad frame's visibility explicitly. Otherwise
        // a row reused from an ad position would keep showing the ad. From folders, the ad goes on
        // every second row: positions 1, 3, 5, where (1+1)%2==0. Otherwise it goes on every third
        // row: positions 2, 5, 8, where (2+1)%3==0.
        if (billingModel.isBasicPlan()) {
            holder.binding.frameLayout.visibility = View.GONE

        } else {
            if (fromFolders){
                if ((position+1) % 2 == 0){
                    NativeAdsClass(context).loadNativeBannerAd(holder.binding.frameLayout)
                    holder.binding.frameLayout.visibility= View.VISIBLE
                }
                else{
                    holder.binding.frameLayout.visibility= View.GONE
                }
            }
                else{
                    if ((position+1) % 3 == 0){
                        NativeAdsClass(context).loadNativeBannerAd(holder.binding.frameLayout)
                        holder.binding.frameLayout.visibility= View.VISIBLE
                    }
                    else{
                        holder.binding.frameLayout.visibility= View.GONE
                    }
                }

        }
        // The pin marker is reset on every bind for the same recycling reason.
        if (entity.isPinned) {
            holder.binding.imgPinned.visibility = View.VISIBLE

        } else {
            holder.binding.imgPinned.visibility = View.GONE
        }
        // In multi-select the options icon becomes a checkbox that reflects whether this entity's
        // id is in listIds. Outside multi-select it reverts to the options drawable, and its
        // visibility is left untouched.
        if (isMultiSelect) {
            holder.binding.imgMoreOptions.visibility = View.VISIBLE
            holder.binding.imgMoreOptions.setImageResource(if (listIds.contains(entity.id)) R.drawable.ic_checked else R.drawable.ic_unchecked)
        } else holder.binding.imgMoreOptions.setImageResource(R.drawable.ic_options)

        Glide.with(context).load(entity.imagePath).into(holder.binding.imgScanned)

        // The click handler reads isMultiSelect when the click happens, not at bind time. This
        // lets one handler serve both modes.
        holder.binding.imgMoreOptions.setOnClickListener {
            if (isMultiSelect) toggleSelection(entity.id) else {
                Log.i(TAG, "onBindViewHolder: ${entity.imagePath}")
                historyMoreButtonCB.historyMoreButtonPressed(entity, it)
            }
        }

        holder.itemView.setOnClickListener {
            if (isMultiSelect) toggleSelection(entity.id) else {
                val intent = Intent(context, SavedResultActivity::class.java)
                // SavedResultActivity receives the entity id as a Long extra under "history_id".
                intent.putExtra("history_id", entity.id)
                context.startActivity(intent)
            }
        }

        // Returning true consumes the long press, so the row's click listener does not also fire
        // for the same gesture.
        holder.itemView.setOnLongClickListener {
            if (!isMultiSelect) isMultiSelect = true
            toggleSelection(entity.id)
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryAdapter.ViewHolder {
        val binding = ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The argument describes the current state. If everything is already selected (true), the list
     * is cleared and multi-select ends. If not (false), every entity id in list is added,
     * replacing any partial selection.
     */
    fun selectAllIDS(isAllSelected: Boolean) {
        listIds.clear()
        if (!isAllSelected) list.forEach { listIds.add(it.id) }
        historySelectionCB.selectedHistoryCB(listIds)
        if (listIds.isEmpty()) isMultiSelect = false
        notifyDataSetChanged()
    }
}
