// Stand-in for the Duo navigation drawer (not served): a FrameLayout; its menu child (tag "menu", else the second) shows only while open.
package nl.psdcompany.duonavigationdrawer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class DuoDrawerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var menu: View? = null
    private var open = false
    private var listener: DrawerListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        menu = (0 until childCount).map(::getChildAt).firstOrNull { it.tag == "menu" } ?: getChildAt(1)
        menu?.visibility = GONE
    }

    fun setDrawerListener(listener: DrawerListener?) {
        this.listener = listener
    }

    fun isDrawerOpen() = open

    fun openDrawer() = setOpen(true)

    fun closeDrawer() = setOpen(false)

    private fun setOpen(open: Boolean) {
        this.open = open
        menu?.visibility = if (open) VISIBLE else GONE
        if (open) menu?.bringToFront()
        listener?.onDrawerStateChanged(open)
    }

    fun interface DrawerListener {
        fun onDrawerStateChanged(open: Boolean)
    }
}
