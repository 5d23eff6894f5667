/*
 * Reads the ads-provider setting from remote config and turns it into a RemoteConfig.AdsProvider
 * case, then branches on that case. When the remote value names no enum case, the problem is
 * logged and the key's own default value is parsed instead.
 */
package app.ads

import android.app.Application
import app.ads.config.PHConfigKey
import app.config.RemoteConfig
import app.logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class AdsProviderSetup(private val application: Application, private val phScope: CoroutineScope) {

    fun applyProvider(config: RemoteConfig) {


        val key = PHConfigKey.PH_ADS_PROVIDER

        val remoteValue: String = config.getValue(
            config,
            key.name,
            key.defaultValue
        ) as String

        var adsProvider: RemoteConfig.AdsProvider

        try {
            // Uppercasing with Locale.ROOT makes the match independent of the device language, so
            // "admob" becomes "ADMOB". valueOf throws IllegalArgumentException for any other name,
            // which the catch below handles.
            adsProvider = RemoteConfig.AdsProvider.valueOf(remoteValue.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            AppLogger.instance.log(
                (((("Invalid remote value for for '"
                        + key.name.javaClass.simpleName) + "': "
                        + remoteValue).toString() + ". Returning key's default value."))
            )

            // The default is parsed with no catch around it. If the default is not an enum name,
            // the exception leaves applyProvider.
            adsProvider = RemoteConfig.AdsProvider.valueOf((key.defaultValue as String?)!!.uppercase(Locale.ROOT))
        }

        when (adsProvider) {

            RemoteConfig.AdsProvider.ADMOB -> {
            }
            RemoteConfig.AdsProvider.APPLOVIN -> {

            }

        }

    }

}
