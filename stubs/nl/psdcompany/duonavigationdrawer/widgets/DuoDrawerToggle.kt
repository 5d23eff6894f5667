// Stand-in for the Duo drawer toggle (not served): ties a toolbar's navigation button, if any, to the drawer.
package nl.psdcompany.duonavigationdrawer.widgets

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout

class DuoDrawerToggle(
    private val activity: Activity,
    private val drawer: DuoDrawerLayout,
    private val toolbar: Toolbar?,
    private val openDescription: Int,
    private val closeDescription: Int,
) : DuoDrawerLayout.DrawerListener {
    init {
        toolbar?.setNavigationOnClickListener { if (drawer.isDrawerOpen()) drawer.closeDrawer() else drawer.openDrawer() }
    }

    override fun onDrawerStateChanged(open: Boolean) = syncState()

    /** Describes the navigation button by what a tap will do. */
    fun syncState() {
        toolbar?.navigationContentDescription =
            activity.getString(if (drawer.isDrawerOpen()) closeDescription else openDescription)
    }
}
