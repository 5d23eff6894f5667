/*
 * Drives a ViewPager2 auto-scroll for PremiumActivity. It stores the selected page and refreshes
 * the dot indicators during scrolling. The queued runnable is cancelled while the user drags or
 * the pager settles, and reposted when scrolling goes idle.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.os.Handler

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

class AutoScrollPageChangeCallback(
    private val runnable: AutoScrollRunnable,
    private val handler: Handler,
    private val interval: Long,
    private val activity: PremiumActivity
) :
    OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.currentPage = position
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Runs on every scroll frame, so the dots track the first visible page mid-swipe.
        activity.updateDotSelection(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> handler.removeCallbacks(
                runnable
            )

            // Restarts the full interval after each swipe ends.
            ViewPager2.SCROLL_STATE_IDLE -> handler.postDelayed(runnable, interval)
        }
    }
}
