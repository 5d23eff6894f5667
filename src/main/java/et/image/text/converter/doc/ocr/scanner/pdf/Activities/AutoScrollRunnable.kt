package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.os.Handler

import androidx.viewpager2.widget.ViewPager2

/**
 * Moves the pager one page on (wrapping to the first) and schedules the next move.
 */
class AutoScrollRunnable(
    private val viewPager: ViewPager2,
    private val handler: Handler,
    private val interval: Long,
    private val activity: PremiumActivity
) : Runnable {
    override fun run() {
        val count = viewPager.adapter?.itemCount ?: 0
        if (count > 0) {
            val nextPosition = (viewPager.currentItem + 1) % count
            viewPager.setCurrentItem(nextPosition, true)
            activity.updateDotSelection(nextPosition)
            handler.postDelayed(this, interval)
        }
    }
}
