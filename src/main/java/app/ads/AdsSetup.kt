/*
 * At construction, builds the provider setup and an AdHelper, then applies the remote config
 * twice: first through applyProvider, then through the static AdHelper.configure.
 */
package app.ads

import android.app.Application
import app.ads.config.AdConfig
import app.ads.helper.AdHelper
import app.config.RemoteConfig
import kotlinx.coroutines.CoroutineScope

class AdsSetup(
    private val phScope: CoroutineScope,
    application: Application,
    private val config: RemoteConfig,
    adConfig: AdConfig,
) {

    private val adsProvider: AdsProviderSetup
    private val adHelper: AdHelper

    init {
        this.adsProvider = AdsProviderSetup(application, phScope)
        this.adHelper = AdHelper()

        this.adsProvider.applyProvider(config)
        AdHelper.configure(config)
    }
}
