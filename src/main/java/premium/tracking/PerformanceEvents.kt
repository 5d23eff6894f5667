/*
 * Runs a given task only when the PH_SEND_PERFORMANCE_EVENTS config value, read through
 * PremiumHelper, is true.
 */
package premium.tracking

import com.zipoapps.premiumhelper.PremiumHelper
import core.ConfigKeys
import functions.NullaryFunction

internal open class PerformanceEvents {
    protected fun runIfPerformanceEnabled(block: NullaryFunction) {
        val enabled = PremiumHelper.getInstance().j.get(ConfigKeys.PH_SEND_PERFORMANCE_EVENTS)
        if (enabled) {
            block.invoke()
        }
    }
}
