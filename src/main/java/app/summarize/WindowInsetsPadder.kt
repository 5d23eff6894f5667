/*
 * Applies window insets to a view as padding, with the edges chosen by mode, and returns the
 * insets unchanged so they keep propagating.
 */
package app.summarize

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

public class WindowInsetsPadder(private val mode: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 -> {
                // Pad all four edges
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(
                    insets.left,
                    insets.top,
                    insets.right,
                    insets.bottom
                )
            }
            else -> {
                // Pad only the bottom edge
                val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Any mode other than 0 reads the navigation bar insets and sets the left, top and
                // right padding to zero, replacing any padding set in the layout.
                view.setPadding(0, 0, 0, imeInsets.bottom)
            }
        }
        return windowInsets
    }
}
