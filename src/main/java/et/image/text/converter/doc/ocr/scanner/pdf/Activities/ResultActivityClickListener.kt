/*
 * Forwards every click to ResultActivity.handleOnClick with the eight views fixed at construction,
 * so one listener instance can serve several clicked views.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ResultActivityClickListener(
    private val view0: ImageView,
    private val activity: ResultActivity,
    private val view1: ImageView,
    private val view2: ImageView,
    private val view3: ImageView,
    private val view4: ImageView,
    private val view5: TextView,
    private val view6: TextView,
    private val view7: TextView
) : View.OnClickListener {
    override fun onClick(view: View) {

        // The clicked view is passed last, and handleOnClick decides what to do from it.
        ResultActivity.handleOnClick(
            view0,
            activity,
            view1,
            view2,
            view3,
            view4,
            view5,
            view6,
            view7,
            view
        )
    }
}
