/*
 * Lists folders in a grid with a native ad slot after every four folders. The adapter maps each
 * adapter position to a folder index or an ad slot. getItemViewType marks each fifth position as
 * an ad, getItemCount adds one slot per complete group of four folders, and
 * calculateActualItemPosition removes the ads before a position to find its folder. Tapping a
 * folder opens FoldersHistoryActivity with the folder's name and id. The more button passes the
 * id, the tapped view and the name to FolderMoreButtonCB.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersHistoryActivity
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.FolderMoreButtonCB
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.adsModule.NativeAdsClass
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderEntity
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.AdNativeGridLayoutBinding
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ItemFoldersBinding

class FoldersAdapter(
    val context: Context,
    val activity: Activity,
    val list: List<FolderEntity>,
    val folderMoreButtonCB: FolderMoreButtonCB
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Changing this value moves ads in all three position formulas at once, because each one
         * derives from it.
         */
        const val ITEMS_BEFORE_AD = 4
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_AD = 1
    }

    /**
     * Created only on first access, which happens when the first ad slot is bound.
     */
    val billingModel: BillingModel by lazy {
        BillingModel(context)
    }

    /**
     * Example: position 6 has 6 / 5 = 1 ad before it, giving folder index 5; position 10 gives 10
     * - 2 = 8.
     */
    private fun calculateActualItemPosition(position: Int): Int {
        // Calculate how many ads are before this position
        val adsBeforePosition = position / (ITEMS_BEFORE_AD + 1)
        // Subtract the number of ads from the position to get the actual item position
        return position - adsBeforePosition
    }


    /**
     * Example: 9 folders give 9 + 2 = 11 positions, with ads at 4 and 9; 8 folders give 10
     * positions, ending with an ad at 9.
     */
    override fun getItemCount(): Int {
        // Add one ad for every ITEMS_BEFORE_AD items
        return list.size + (list.size / ITEMS_BEFORE_AD)
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 4, 9, 14 and so on are ads; (position + 1) is used so that position 0 is never
        // an ad.
        return if ((position + 1) % (ITEMS_BEFORE_AD + 1) == 0) VIEW_TYPE_AD else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Computed for every position, but used only for folder rows.
        val actualPosition = calculateActualItemPosition(position)
        if (holder is ItemFolderViewHolder) {
            val item = list[actualPosition]
            holder.binding.textFolderName.text = item.folderName

            holder.binding.btnMore.setOnClickListener {
                folderMoreButtonCB.folderMoreButtonCB(item.id, it, item.folderName)
            }

            holder.itemView.setOnClickListener {
                // The receiving activity reads the folder under the keys "folderName" and
                // "folderID".
                val intent = Intent(context, FoldersHistoryActivity::class.java)
                intent.putExtra("folderName", item.folderName)
                intent.putExtra("folderID", item.id)
                context.startActivity(intent)
            }
        } else if (holder is AdViewHolder) {
            holder.bindAd(position,billingModel,context,activity)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_AD) {
            val binding =
                AdNativeGridLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AdViewHolder(binding)
        } else {
            val binding =
                ItemFoldersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemFolderViewHolder(binding)
        }
    }

    class AdViewHolder(private val binding: AdNativeGridLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindAd(position: Int, billingModel: BillingModel, context: Context, activity: Activity) {
            // While billingModel.isBasicPlan() returns true, no ad is requested and the slot stays
            // hidden.
            if (!billingModel.isBasicPlan()) {
                if ((position + 1) % (ITEMS_BEFORE_AD + 1) == 0) {
                    // Each bind creates a new NativeAdsClass and asks it to load into this
                    // holder's frame, so a recycled slot requests a fresh ad.
                    NativeAdsClass(context).loadNativeBannerAd(binding.frameLayout)
                    binding.frameLayout.visibility = View.VISIBLE
                } else {
                    binding.frameLayout.visibility = View.GONE
                }
            } else {
                binding.frameLayout.visibility = View.GONE
            }
        }
    }



    class ItemFolderViewHolder(val binding: ItemFoldersBinding) :
        RecyclerView.ViewHolder(binding.root)

}
