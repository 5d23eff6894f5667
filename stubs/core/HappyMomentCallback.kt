// Stand-in for PremiumHelper's happy-moment hook (not served): hands the next activity to showHappyMoment.
package core

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper

class HappyMomentCallback(private val premiumHelper: PremiumHelper, private val requestCode: Int) {
    fun onNextActivity(activity: AppCompatActivity) {
        premiumHelper.happyMomentState.waitingForNextActivity = false
        premiumHelper.showHappyMoment(activity, -1, requestCode)
    }
}
