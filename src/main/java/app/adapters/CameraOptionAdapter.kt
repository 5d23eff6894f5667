/*
 * Shows a horizontal set of camera option labels and highlights exactly one of them. Each bind
 * compares the row's position with selectedIndex to choose the text colour, font and background. A
 * tap stores the new index, redraws every row, and then reports the index through
 * selectionCallback. The activity is used only as the context for colours, drawables and fonts.
 */
package app.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.CameraOptionBinding
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.listeners.SelectionCallback

class CameraOptionAdapter(val options: List<String>, val activity: CameraActivity) :
    androidx.recyclerview.widget.RecyclerView.Adapter<CameraOptionAdapter.OptionViewHolder>() {

    /**
     * The third option (index 2) is highlighted until the user taps another one. If options has
     * fewer than three entries, no row is highlighted at first.
     */
    private var selectedIndex: Int = 2
    var selectionCallback: SelectionCallback? = null


    inner class OptionViewHolder(
        val binding: CameraOptionBinding
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        val binding = holder.binding

        binding.textView.text = option

        val isSelected = position == selectedIndex
        binding.bgView.isSelected = isSelected

        // Both branches set the colour, typeface and background, so a recycled view never keeps
        // the previous row's style. If a resource lookup throws, the exception is only logged, and
        // the row keeps the text set above.
        try {
            if (selectedIndex == position) {
                binding.textView.setTextColor(activity.getColor(R.color.black))
                binding.bgView.background = ContextCompat.getDrawable(
                    activity, R.drawable.button_bg
                )

                binding.textView.typeface = ResourcesCompat.getFont(activity, R.font.poppins_bold)


            } else {

                binding.textView.setTextColor(activity.getColor(R.color.pureWhite))
                binding.textView.typeface = ResourcesCompat.getFont(activity, R.font.poppins_medium)

                binding.bgView.background = null
            }


        } catch (e: Exception) {
            Log.i("TAG", "bind: ${e.message}")
        }

        // The whole list is redrawn so that the previously highlighted row returns to white text
        // with no background. The callback runs after selectedIndex is updated, so it sees the new
        // choice.
        holder.itemView.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
            selectionCallback?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = CameraOptionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OptionViewHolder(binding)
    }
}
