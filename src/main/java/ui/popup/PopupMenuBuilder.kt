/*
 * Builds a PopupMenu anchored to the given view, adds one item per option in menuData, each with a
 * click listener holding its position, and then shows the menu. When menuData is null, an empty
 * menu is still shown.
 */
package ui.popup

import action.ActionBinder
import action.MenuItemClickListener
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu

class PopupMenuBuilder(val container: ViewGroup, val anchor: View) {

    var menuData: ActionBinder.MenuData? = null

    fun show(view: View) {
        buildMenu(view)
    }

    private fun buildMenu(view: View) {
        val popupMenu = PopupMenu(view.context, view)

        menuData?.run {
            val labelStyle = payload.view
            val localizer = payload.resolver

            options.forEach { item ->
                // position of the item, taken before it is added
                val position = popupMenu.menu.size()
                // All items share group, id and order 0, so only the listener's position tells
                // them apart.
                val menuItem = popupMenu.menu.add(0, 0, 0, item.title.evaluate(localizer))
                menuItem.setOnMenuItemClickListener(
                    MenuItemClickListener(labelStyle, item, localizer, owner, position)
                )
            }
        }

        popupMenu.show()
    }
}
