/*
 * Loads and shows AdMob rewarded ads for AdManager. loadAd suspends until RewardedLoadCallback
 * resumes it with the ad or with an exception. showAd installs RewardedFullScreenCallback and
 * stores any earned reward in pendingReward, which that callback delivers when the ad is
 * dismissed. As a result, rewards reach the listener after onClosed, not during the show.
 */
package app.ads2

import android.app.Activity
import app.ads.AdLoadCallback
import app.ads.AdManager
import app.ads.AdShowCallback
import app.ads.PendingReward
import app.analytics.Analytics
import app.config.AdConfig
import app.logging.AppLogger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class RewardedManager(phScope: CoroutineScope, analytics: Analytics?, private val adConfig: AdConfig) : AdManager<RewardedAd>(phScope) {

    /**
     * If the calling coroutine is cancelled before AdMob answers, the load callback sees an
     * inactive continuation. It then only ends the loading state, and the ad is not returned.
     */
    override suspend fun loadAd(activity: Activity, adUnitId: String, callback: AdLoadCallback): RewardedAd? {
        return suspendCancellableCoroutine { continuation ->
            isLoading.set(true)
            callback.onStartLoading()
            AppLogger.d("[RewardedManager] AdMob start ad loading. AdUnitId=$adUnitId")
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(activity, adUnitId, adRequest, RewardedLoadCallback(
                continuation = continuation,
                manager = this,
                callback = callback,
                adUnitId = adUnitId,
                activity = activity
            ))
        }
    }

    override fun showAd(activity: Activity, ad: RewardedAd, listener: AdShowCallback) {
        // The full-screen callback must be set before show so that no event is missed, including
        // the dismissal that delivers the reward.
        ad.fullScreenContentCallback = RewardedFullScreenCallback(listener, this)
        // The reward type and amount come from AdMob. The popup title and message come from
        // adConfig. The reward is only stored here, not delivered.
        ad.show(activity) { rewardItem ->
            pendingReward = PendingReward(
                rewardType = rewardItem.type,
                rewardAmount = rewardItem.amount,
                remoteMessage = adConfig.rewardedPopupTitle,
                message = adConfig.rewardedPopupMessage
            )
        }
    }
}
