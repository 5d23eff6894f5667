/*
 * Supplies onboarding pages from a fixed list of OnBoardingModel items, one item_on_boarding view
 * per entry. Each view shows the model's title, description and image.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import et.image.text.converter.doc.ocr.scanner.pdf.Models.OnBoardingModel
import et.image.text.converter.doc.ocr.scanner.pdf.R

class OnBoardingAdapter(private val onBoardingItem: List<OnBoardingModel>) :
    RecyclerView.Adapter<OnBoardingAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return onBoardingItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setOnBoardingData(onBoardingItem[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_on_boarding,
                parent, false)
        )
    }

    /**
     * The three child views are looked up once when the holder is created. Later binds only assign
     * new content to them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemHeading: TextView = itemView.findViewById(R.id.textHeading)
        private val itemDescription: TextView = itemView.findViewById(R.id.textDesc)
        private val itemBanner: ImageView = itemView.findViewById(R.id.imgIcon)

        fun setOnBoardingData(onBoardingItem: OnBoardingModel) {
            itemHeading.text = onBoardingItem.title
            itemDescription.text = onBoardingItem.description
            // image is used as a drawable resource id, not a path or URL.
            itemBanner.setImageResource(onBoardingItem.image)
        }
    }
}
