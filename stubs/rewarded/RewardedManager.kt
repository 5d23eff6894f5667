// Stand-in for PremiumHelper's rewarded ads (not served): every load ends with no fill; shows nothing.
package rewarded

import android.app.Activity
import ads.AdResult
import com.zipoapps.premiumhelper.Preferences
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import core.ConfigKeys
import kotlinx.coroutines.MainScope

open class RewardedRequestCallback {
    open fun onError(result: AdResult) {}
}

class RewardedManager(@JvmField val preferences: Preferences, config: PremiumHelperConfiguration) {
    var pendingCallback: RewardedRequestCallback? = null
    val adUnitIdProvider = AdUnitIdProvider(config)
    val loader = RewardedLoader()
}

class AdUnitIdProvider(private val config: PremiumHelperConfiguration) {
    fun getRewardedAdUnitId() = config.getString(ConfigKeys.ADMOB_REWARDED_ID.key, "")
}

class RewardedLoader {
    val scope = MainScope()

    fun loadAndShow(activity: Activity, adUnitId: String, manager: RewardedManager, callback: AdShowCallback) =
        callback.onNoFill()
}

class AdShowCallback(
    private val manager: RewardedManager,
    activity: Activity,
    private val callback: RewardedRequestCallback
) {
    fun onNoFill() {
        manager.pendingCallback = null
        callback.onError(AdResult.NoFill)
    }
}
