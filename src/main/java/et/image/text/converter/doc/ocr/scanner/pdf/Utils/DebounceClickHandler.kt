/*
 * Wraps a click listener so that taps within 500 ms of the last accepted tap are dropped rather
 * than forwarded.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Utils

import android.view.View

class DebounceClickHandler(onClickListener: View.OnClickListener) : View.OnClickListener {
    private val onClickListener: View.OnClickListener
    private var lastClickTime: Long = 0

    init {
        this.onClickListener = onClickListener
    }

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // Only accepted clicks reset lastClickTime, so taps 300 ms apart pass at 0, 600 and 1200,
        // and a gap of exactly 500 ms is still dropped.
        if (currentTime - lastClickTime > DEBOUNCE_INTERVAL) {
            lastClickTime = currentTime
            onClickListener.onClick(view)
        }
    }

    companion object {
        private const val DEBOUNCE_INTERVAL = 500 // Adjust the interval as needed
    }
}
