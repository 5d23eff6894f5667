package app.summarize

import R.b0_2
import R.t_2
import android.view.View
import y4.p_2
import y4.v_2

public class WindowInsetsPadder(private val mode: Int) : t_2, p_2.a_2, v_2 {

    override fun a(playing: Boolean) {
        // Nothing needed here
    }

    override fun j(view: View, windowInsets: b0_2): b0_2 {
        // Mode 0 pads every edge; any other value pads the bottom only.
        when (mode) {
            0 -> {
                // Pad all four edges
                val insets = windowInsets.a.f(7)
                view.setPadding(
                    insets.a,
                    insets.b,
                    insets.c,
                    insets.d
                )
            }
            else -> {
                // Pad only the bottom edge
                val imeInsets = windowInsets.a.f(2)
                // Left, top and right padding are set to zero, replacing whatever padding the view
                // had before.
                view.setPadding(0, 0, 0, imeInsets.d)
            }
        }
        // The insets are passed on as received.
        return windowInsets
    }
}
