/*
 * A FrameLayout that wraps a single ViewPager2, created in init. It exposes the pager's
 * orientation, its internal RecyclerView and a page transformer. When the cross-axis size is
 * WRAP_CONTENT, onMeasure sizes the view to the first page's decorated size. setOrientation keeps
 * the pager and its PagerAdapter on the same axis and clears views laid out for the old one.
 */
package app.ui.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.pager.PagerAdapter
import app.ui.pager.PagerTransformer
import kotlin.jvm.internal.Ref

public open class PagerView constructor (context: Context, attrs: AttributeSet?, defStyle: Int)
    : FrameLayout(context, attrs, defStyle) {

    /** The ViewPager2 used by this view */
    public open val viewPager: ViewPager2

    /**
     * The setter stores the value and hands it to the ViewPager2, so the field and the pager
     * always hold the same transformer.
     */
    internal var pageTransformer: PagerTransformer? = null
        set(value) {
            field = value
            viewPager.setPageTransformer(value)
        }

    public val orientation: Int
        get() = viewPager.orientation

    public fun setOrientation(@ViewPager2.Orientation value: Int){
        val adapter = viewPager.adapter as PagerAdapter?
        if (viewPager.orientation != value || adapter == null || adapter.orientation != value) {
            viewPager.orientation = value
            adapter?.orientation = value
            recyclerView?.run {
                recycledViewPool.clear()
                children.forEach {
                    it.translationX = 0f
                    it.translationY = 0f
                }
            }
        }

    }

    public val recyclerView: RecyclerView?
        get() = viewPager.getChildAt(0) as? RecyclerView

    public fun setRecycledViewPool(viewPool: RecyclerView.RecycledViewPool) {
        recyclerView?.apply{
            setRecycledViewPool(viewPool)
        }
    }

    /**
     * viewPager is assigned here. super.addView adds it directly through FrameLayout.
     */
    init {
        viewPager = ViewPager2(context)
        super.addView(viewPager)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This path applies only when the dimension across the scroll axis is WRAP_CONTENT: the
        // height for a horizontal pager, or the width for a vertical one.
        if ((orientation == RecyclerView.HORIZONTAL && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT)
                || (orientation == RecyclerView.VERTICAL && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            // The pager is measured first, so the page at position 0 can have a measured size to
            // read.
            measureChild(viewPager, widthMeasureSpec, heightMeasureSpec)
            when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    // Detect the height of the first child
                    val height = Ref.IntRef()
                    recyclerView?.ChildMeasurer(RecyclerView.LayoutManager::getDecoratedMeasuredHeight, height)
                    // Example: if the first page's decorated height is 300 px, the height spec
                    // becomes EXACTLY 300. If no page at position 0 is laid out, the height stays
                    // 0.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height.element, MeasureSpec.EXACTLY))
                }
                RecyclerView.VERTICAL -> {
                    // Detect the width of the first child
                    val width = Ref.IntRef()
                    recyclerView?.ChildMeasurer(RecyclerView.LayoutManager::getDecoratedMeasuredWidth, width)
                    super.onMeasure(MeasureSpec.makeMeasureSpec(width.element, MeasureSpec.EXACTLY), heightMeasureSpec)
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Looks only at the view for adapter position 0. It raises target to that view's decorated
     * size when larger and never lowers it. Each caller starts target at 0.
     */
    private fun RecyclerView.ChildMeasurer(dim: RecyclerView.LayoutManager.(View) -> Int, target: Ref.IntRef) {
        val child = layoutManager?.findViewByPosition(0)
        if (child != null && layoutManager != null) {
            val currentCurrentWidth = dim(layoutManager!!, child)
            if (currentCurrentWidth > target.element) {
                target.element = currentCurrentWidth
            }
        }
    }
}
