/*
 * Renders a row of text options and highlights the one at selectedPosition with white bold text
 * and a stroked background. The others get a lighter semibold style and no background. Taps only
 * report the position through onItemClick. The adapter never changes selectedPosition itself, so
 * the caller must assign it and rebind the rows for the highlight to move.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Adapters

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ItemCameraOptionsBinding

class CameraOptionAdapter(private val listOfOptions:List<String>, val context: Context) : RecyclerView.Adapter<CameraOptionAdapter.ViewHolder>(){


    /**
     * Receives the adapter position of a tapped option; taps are ignored while this is null.
     */
    var onItemClick: ((Int) -> Unit)? = null
    /**
     * Starts at index 2, so the third option is highlighted before any change; if the list has
     * fewer than three items, none is highlighted.
     */
    var selectedPosition = 2
    inner class ViewHolder(val binding: ItemCameraOptionsBinding) : RecyclerView.ViewHolder(binding.root){
        @SuppressLint("UseCompatLoadingForDrawables", "NotifyDataSetChanged")
        fun bind(item: String, position: Int) {
            binding.textSingle.text = item
            // Sets the selected state alongside the explicit styling below, so any state-based
            // drawables on layoutMain agree with it.
            binding.layoutMain.isSelected = position == selectedPosition

            // A failing color, drawable or font lookup is only logged, which can leave the row
            // with styling from a previous bind.
            try {
                if (selectedPosition == position) {
                    binding.textSingle.setTextColor(context.getColor(R.color.stayWhite))
                    binding.layoutMain.background = ContextCompat.getDrawable(context, R.drawable.stroke_twelve)
                    binding.textSingle.typeface = ResourcesCompat.getFont(context, R.font.mulish_bold)
                } else {
                    binding.textSingle.setTextColor(context.getColor(R.color.whiteShade))
                    binding.textSingle.typeface = ResourcesCompat.getFont(context, R.font.mulish_semibold)
                    // Clearing the background matters because recycled holders may still carry the
                    // highlighted drawable.
                    binding.layoutMain.background = null
                }

            }catch (e:Exception){
                Log.i("TAG", "bind: ${e.message}")
            }

            binding.root.setOnClickListener {
                // The position is captured at bind time, not read from the holder when the tap
                // happens.
                onItemClick?.invoke(position)
            }
        }

    }

    override fun getItemCount(): Int {
        return listOfOptions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listOfOptions[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCameraOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
