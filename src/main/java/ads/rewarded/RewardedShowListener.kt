/*
 * Turns AppLovin events during display into AdShowCallback calls. A reward reported by the SDK is
 * parked on the adapter and delivered only when the ad is hidden, after onClosed.
 */
package ads.rewarded

import admanager.AdShowCallback
import admanager.PendingReward
import aderror.toAdResult
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import logging.AppLogger

class RewardedShowListener(
    private val callback: AdShowCallback,
    private val adapter: ApplovinRewardedAdapter
) : MaxRewardedAdListener {
    override fun onAdClicked(ad: MaxAd) {
        AppLogger.debug("[RewardedManager] Applovin onAdClicked")
        callback.onClick()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        AppLogger.debug("[RewardedManager] Applovin onAdDisplayed")
        callback.onStartShow()
        // A single display event counts as both the start of the show and the impression.
        callback.onImpression()
    }

    override fun onAdHidden(ad: MaxAd) {
        AppLogger.debug("[RewardedManager] Applovin onAdHidden")
        callback.onClosed()
        // The parked reward is delivered once and then cleared. If no reward arrived before the ad
        // was hidden, no reward is earned.
        adapter.pendingReward?.let {
            callback.onRewardEarned(it)
            adapter.pendingReward = null
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AppLogger.debug("[RewardedManager] Applovin onAdDisplayFailed. Error code=${error.code}")
        val loadErr = error.toAdResult()
        callback.onError(loadErr)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        AppLogger.debug("[RewardedManager] Applovin onUserRewarded: $reward")
        // This overwrites any earlier pending reward, which stays on the adapter until the next
        // onAdHidden.
        adapter.pendingReward = PendingReward(reward.label, reward.amount)
    }

    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }
}
