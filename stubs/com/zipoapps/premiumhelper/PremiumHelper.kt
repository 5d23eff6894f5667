// Stand-in for PremiumHelper (not served): unpaid, shows no ads, dialogs or offers; no analytics.
package com.zipoapps.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import core.ConfigKeys
import interstitial.InterstitialManager
import rewarded.RewardedManager

class PremiumHelper(application: Application, @JvmField val configuration: PremiumHelperConfiguration) {
    @JvmField val preferences = Preferences(application)
    val analytics = Analytics()
    val purchaseHelper = PurchaseHelper(configuration)
    val rateHelper = RateHelper()
    val happyMomentState = HappyMomentState()
    val adManager = AdManager(preferences, configuration)
    var rateDialogRequests = 0
    var happyMomentRequests = 0

    val isIntroActivityComplete get() = preferences.getBoolean("intro_complete")
    val isConsentAvailable = false

    fun postInitialize() {}

    fun ignoreAppJump() {}

    /**
     * Shows nothing: it only increments happyMomentRequests, and it ignores mode and requestCode.
     */
    fun showHappyMoment(activity: AppCompatActivity, mode: Int, requestCode: Int) {
        happyMomentRequests++
    }

    /**
     * Shows no rate dialog: it only increments rateDialogRequests.
     */
    fun showRateDialog(fm: FragmentManager) {
        rateDialogRequests++
    }

    fun showNoAdsOffer(source: String) {}

    fun showPrivacyPolicyDialog(activity: Activity) = openUrl(activity, ConfigKeys.PRIVACY_URL)

    fun showTermsAndConditionsDialog(activity: Activity) = openUrl(activity, ConfigKeys.TERMS_URL)

    private fun openUrl(activity: Activity, key: ConfigKeys) =
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(configuration.get(key) as String)))

    companion object {
        // The constructor does not set this field, so getInstance throws until a caller assigns an
        // instance.
        @JvmField @Volatile var instance: PremiumHelper? = null

        fun getInstance() = instance ?: error("PremiumHelper is not initialized")
    }
}

class Preferences(context: Context) {
    private val prefs = context.getSharedPreferences("premium_helper", Context.MODE_PRIVATE)

    /** Unpaid: only a test's own call sets a purchase. */
    @JvmField var activePurchase = false

    fun hasActivePurchase() = activePurchase

    fun getBoolean(key: String) = prefs.getBoolean(key, false)

    fun put(value: Boolean, key: String) = prefs.edit().putBoolean(key, value).apply()
}

class Analytics {
    fun sendEvent(name: String) {}
}

class PurchaseHelper(@JvmField val config: PremiumHelperConfiguration) {
    fun contactSupport(activity: Activity, email: String, vipEmail: Any?) =
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
}

class RateHelper {
    fun share(context: Context) = context.startActivity(
        Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName),
            null
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

class HappyMomentState {
    var waitingForNextActivity = false
}

class AdManager(preferences: Preferences, config: PremiumHelperConfiguration) {
    val interstitialManager = InterstitialManager()
    val rewardedManager = RewardedManager(preferences, config)
}
