/*
 * Coroutine body that starts PhSecretSettingsActivity only when SecretSettingsAccess.canOpen
 * allows it for the given activity, and otherwise does nothing.
 */
package callbacks

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.zipoapps.premiumhelper.ui.settings.secret.PhSecretSettingsActivity

import kotlinx.coroutines.CoroutineScope

import secret.SecretSettingsAccess

class OpenSecretSettingsLambda(val activity: AppCompatActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (SecretSettingsAccess.canOpen(activity)) {
            activity.startActivity(Intent(activity, PhSecretSettingsActivity::class.java))
        }
    }
}
