/*
 * Switches the main screen's bottom navigation by mode. Mode 0 calls d on the home tab indicator.
 * Any other mode shows the home content, tints the home tab green and the tools tab gray, and
 * swaps in a new HomeFragment.
 */
package app.ui.listeners

import android.content.res.ColorStateList
import android.view.View
import app.home.HomeFragment
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R

class HomeTabClickListener(
    private val activity: MainActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.binding.homeTabIndicator.d()
            }
            else -> { //homeTab
                activity.binding.apply {
                    homeContent.visibility = View.VISIBLE
                    toolsContent.visibility = View.VISIBLE
                    // homeIcon and toolsIcon are nullable binding fields, absent from some layout
                    // variants, so they are set only when present.
                    homeIcon?.visibility = View.VISIBLE
                    toolsIcon?.visibility = View.GONE
                    homeTabIcon.imageTintList = ColorStateList.valueOf(activity.resources.getColor(R.color.primary_green))
                    toolsTabIcon.imageTintList = ColorStateList.valueOf(activity.resources.getColor(R.color.gray_icon))
                    homeTabLabel.setTextColor(activity.resources.getColor(R.color.primary_green))
                    toolsTabLabel.setTextColor(activity.resources.getColor(R.color.gray_icon))
                    // A new HomeFragment is created on each tap and passed to showFragment under
                    // the tag HomeFragment.
                    activity.showFragment(HomeFragment(), "HomeFragment")
                }
            }
        }
    }
}
