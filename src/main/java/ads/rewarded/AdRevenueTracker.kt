/*
 * Forwards each paid-revenue event from an AppLovin MAX ad to the shared PremiumHelper instance,
 * after converting it with toRevenueBundle.
 */
package ads.rewarded

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.zipoapps.premiumhelper.PremiumHelper
import revenue.toRevenueBundle

object AdRevenueTracker : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        PremiumHelper.Companion.a().k.l(ad.toRevenueBundle())
    }
}
