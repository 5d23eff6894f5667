/*
 * Relays AdMob full-screen events for a rewarded ad to an AdShowCallback, logging each event as it
 * arrives. The reward is not passed on when it is earned. RewardedManager stores it in
 * pendingReward, and it is delivered here only after the ad is dismissed.
 */
package app.ads2

import app.ads.AdShowCallback
import app.errors.AdErrorMapper
import app.logging.AppLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedFullScreenCallback(
    private val listener: AdShowCallback,
    private val manager: RewardedManager
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        AppLogger.d("[RewardedManager] AdMob onAdClicked")
        listener.onClick()
    }

    override fun onAdDismissedFullScreenContent() {
        AppLogger.d("[RewardedManager] AdMob onAdDismissedFullScreenContent")
        // onClosed is called before onReward, so the listener learns the ad has closed before it
        // receives any reward.
        listener.onClosed()
        // A reward earned during the show is handed over once the ad is closed
        manager.pendingReward?.let {
            listener.onReward(it)
            // Clearing the field stops a later dismissal from delivering the same reward twice.
            manager.pendingReward = null
        }
    }

    /**
     * The raw AdError is turned into the listener's result type by AdErrorMapper. This path never
     * delivers a reward.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        AppLogger.d("[RewardedManager] AdMob onAdFailedToShowFullScreenContent. Error code=${error.code}")
        val result = AdErrorMapper.map(error)
        listener.onError(result)
    }

    override fun onAdImpression() {
        AppLogger.d("[RewardedManager] AdMob onAdImpression")
        listener.onImpression()
    }

    override fun onAdShowedFullScreenContent() {
        AppLogger.d("[RewardedManager] AdMob onAdShowedFullScreenContent")
        listener.onStartShow()
    }
}
