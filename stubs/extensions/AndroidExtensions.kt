// Stand-in for PremiumHelper's Android helpers (not served).
package extensions

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

object AndroidExtensions {
    fun readBoolean(context: Context, id: Int) = context.resources.getBoolean(id)

    fun readInteger(context: Context, id: Int) = context.resources.getInteger(id)

    fun lifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
