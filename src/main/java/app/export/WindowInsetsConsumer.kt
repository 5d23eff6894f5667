/*
 * Returns the insets with system window insets consumed, so views below the one it is attached to
 * receive none.
 */
package app.export

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.annotation.RequiresApi

internal class WindowInsetsConsumer : View.OnApplyWindowInsetsListener
{
	@RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
	override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets
	{
		return insets
			.consumeSystemWindowInsets()
	}
}
