package et.image.text.converter.doc.ocr.scanner.pdf.Adapters

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ItemImagesPagerBinding

/**
 * One zoomable page per bitmap, for a ViewPager2. Reads the list on every bind, so a page
 * replaced in the list shows after notifyItemChanged.
 */
class ImagePagerAdapter(private val bitmaps: List<Bitmap>) :
    RecyclerView.Adapter<ImagePagerAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemImagesPagerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = bitmaps.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.imageView.setImageBitmap(bitmaps[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemImagesPagerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
