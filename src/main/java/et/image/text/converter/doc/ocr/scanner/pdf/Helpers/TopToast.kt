/*
 * Shows a long-duration custom toast pinned to the top edge of the activity, offset down by the
 * theme's action bar height, reusing one Toast instance for every call. show inflates a fresh
 * layout each time and keeps its text view, so hide can cancel the toast and collapse the most
 * recently shown view.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Helpers

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import et.image.text.converter.doc.ocr.scanner.pdf.R

class TopToast(private val activity: Activity) {
    private val mToast: Toast
    private var mTv: TextView? = null

    init {
        mToast = Toast(activity)
    }

    fun hide() {
        mToast.cancel()
        mTv?.visibility = View.GONE
    }

    fun show(text: String) {
        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.no_internet_layout, null)
        mTv = view.findViewById(R.id.popup)
        mTv?.text = text
        // Offset the toast below the action bar
        val array = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        // Falls back to 0 pixels when the theme defines no action bar size, so the toast then sits
        // at the very top.
        val actionBarHeight = array.getDimension(0, 0f).toInt()
        array.recycle()
        mToast.setGravity(Gravity.TOP or Gravity.START or Gravity.FILL_HORIZONTAL, 0, actionBarHeight)
        mToast.duration = Toast.LENGTH_LONG
        mToast.view = view
        mToast.show()
    }
}
