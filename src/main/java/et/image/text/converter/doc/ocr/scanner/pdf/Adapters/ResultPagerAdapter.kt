/*
 * Builds each page of a classic ViewPager by hand: a vertical layout whose height is split evenly
 * between the item's image and an EditText holding its text. Live EditTexts are kept by position
 * so that the font-size observer and getPageView can reach them. When the pager destroys a page,
 * its current text is saved and used the next time that position is built, so edits survive the
 * page leaving memory.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.Models.ScannedDataModel
import et.image.text.converter.doc.ocr.scanner.pdf.Models.SharedViewModel

/**
 * One page per scanned item: its image above its text, which the user can edit. The text
 * follows SharedViewModel.fontSize.
 */
class ResultPagerAdapter(
    private val context: Context,
    private val items: List<ScannedDataModel>,
    private val sharedViewModel: SharedViewModel,
    owner: LifecycleOwner
) : PagerAdapter() {

    /**
     * Holds only the pages now in the container, keyed by position; instantiateItem adds an entry
     * and destroyItem removes it.
     */
    private val pageViews = HashMap<Int, EditText>()

    /**
     * Holds the text of destroyed pages, so a rebuilt page shows the user's edit instead of the
     * item's original text.
     */
    private val editedTexts = HashMap<Int, String>()

    init {
        // Only live pages are resized here; a page built later reads the current size when it is
        // instantiated.
        sharedViewModel.fontSize.observe(owner) { size -> pageViews.values.forEach { it.textSize = size } }
    }

    /**
     * The text view of the page at position, or null while that page is not created.
     */
    fun getPageView(position: Int): EditText? = pageViews[position]

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val image = ImageView(context).apply {
            adjustViewBounds = true
            setImageBitmap(item.bitmap)
        }
        val text = EditText(context).apply {
            setText(editedTexts[position] ?: item.text)
            textSize = sharedViewModel.fontSize.value ?: 14f
        }
        page.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        page.addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        pageViews[position] = text
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        pageViews[position]?.let { editedTexts[position] = it.text.toString() }
        pageViews.remove(position)
    }
}
