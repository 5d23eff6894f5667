/*
 * Reacts when a horizontal list of camera options comes to rest. It picks the visible child
 * nearest the list's horizontal center and stores that position as the adapter's selection. It
 * then sets the camera activity's option-active value, option button visibility, selectionFlag and
 * selectionMode for that position. Finally it plays haptic feedback and redraws. The adapter is
 * read through state.element on every call.
 */
package app.ui.callbacks

import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CameraOptionAdapter
import app.utils.AppGlobals
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class AutoSelectScrollListener(
    private val activity: CameraActivity,
    private val layoutManager: LinearLayoutManager,
    private val state: Ref.ObjectRef<CameraOptionAdapter>,
    private val items: List<String>,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        val c = activity
        // This runs on every scroll-state change, including dragging and settling. Whenever the
        // global option flag is off, optionActive is forced to false.
        if (!AppGlobals.isOptionActive) {
            c.optionActive.setValue(false)
        }
        // Only the idle state selects, so nothing changes while a fling is still moving.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        // Pick the child whose center is closest to the horizontal center
        val centerX = rv.width / 2
        // Example: a list 1000 px wide gives centerX 500. A child spanning 400..600 has center 500
        // and distance 0, so it beats a child spanning 100..300, which has distance 300.
        var minDistance = Int.MAX_VALUE
        var bestPosition = RecyclerView.NO_POSITION
        val b = layoutManager
        val end = b.childCount
        val start = 0
        for (i in start until end) {
            // getChildAt can return null, and such slots are skipped.
            val view = b.getChildAt(i) ?: continue
            val itemCenter = (view.left + view.right) / 2
            val distance = abs(centerX - itemCenter)
            // The strict less-than means that on equal distances the earlier child keeps the win.
            if (distance < minDistance) {
                minDistance = distance
                bestPosition = rv.getChildAdapterPosition(view)
            }
        }

        // Nothing happens when no child was found or the position is already selected. Haptics and
        // the redraw therefore fire only on a real change.
        if (bestPosition != RecyclerView.NO_POSITION && bestPosition != state.element.selectedPosition) {
            state.element.selectedPosition = bestPosition
            println("AutoSelect $bestPosition")
            val c2 = state.element.selectedPosition
            // Positions 0, 1 and any unlisted position give mode 1 with the flag false. Position 2
            // hides the button and gives mode 9. Position 3 gives mode 1 with the flag true.
            // Position 4 gives mode 2 with the flag true. Position 5 hides the button and gives
            // mode 3 with the flag true.
            when (c2) {
                    0, 1 -> {
                        // optionActive is set back to true only while the global option flag is
                        // on. Otherwise it stays false.
                        if (AppGlobals.isOptionActive) {
                            c.optionActive.setValue(true)
                        }
                        c.binding.optionButton.setVisibility(View.VISIBLE)
                        c.selectionFlag = false
                        c.selectionMode = 1
                    }
                    2 -> {
                        c.optionActive.setValue(false)
                        c.binding.optionButton.setVisibility(View.GONE)
                        c.selectionFlag = false
                        c.selectionMode = 9
                    }
                    3 -> {
                        if (AppGlobals.isOptionActive) {
                            c.optionActive.setValue(true)
                        }
                        c.binding.optionButton.setVisibility(View.VISIBLE)
                        c.selectionFlag = true
                        c.selectionMode = 1
                    }
                    4 -> {
                        if (AppGlobals.isOptionActive) {
                            c.optionActive.setValue(true)
                        }
                        c.binding.optionButton.setVisibility(View.VISIBLE)
                        c.selectionFlag = true
                        c.selectionMode = 2
                    }
                    5 -> {
                        c.optionActive.setValue(false)
                        c.binding.optionButton.setVisibility(View.GONE)
                        c.selectionFlag = true
                        c.selectionMode = 3
                    }
                else -> {
                    if (AppGlobals.isOptionActive) {
                            c.optionActive.setValue(true)
                        }
                        c.binding.optionButton.setVisibility(View.VISIBLE)
                        c.selectionFlag = false
                        c.selectionMode = 1
                    }
            }
            c.binding.rootLayout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // A full refresh redraws both the previously selected item and the newly selected one.
            state.element.notifyDataSetChanged()
            // items is indexed by adapter position, so it must hold more than bestPosition entries
            // or this throws.
            Log.d("AutoSelect", "Selected: ${items[bestPosition].toString()}")
        }

        }
}
