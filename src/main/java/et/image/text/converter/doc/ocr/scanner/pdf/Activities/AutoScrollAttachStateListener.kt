/*
 * Cancels any pending auto-scroll runnable on the given handler once the observed view detaches
 * from its window.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.os.Handler
import android.view.View

class AutoScrollAttachStateListener(
    private val handler: Handler,
    private val runnable: AutoScrollRunnable
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}
    override fun onViewDetachedFromWindow(v: View) {
        handler.removeCallbacks(runnable)
    }
}
