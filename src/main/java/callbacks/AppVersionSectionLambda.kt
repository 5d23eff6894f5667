/*
 * Coroutine body that returns at once unless the fragment's activity is an AppCompatActivity.
 * Otherwise it launches OpenSecretSettingsLambda on the IO dispatcher in that activity's lifecycle
 * scope.
 */
package callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.zipoapps.premiumhelper.ui.settings.a_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppVersionSectionLambda(val fragment: a_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.requireActivity() as? AppCompatActivity ?: return
        com.zipoapps.premiumhelper.d_2.a_2.a().C
        activity.lifecycleScope.launch(
            Dispatchers.IO,
            block = OpenSecretSettingsLambda(activity)
        )
    }
}
