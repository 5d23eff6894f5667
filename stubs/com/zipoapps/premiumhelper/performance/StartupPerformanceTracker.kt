// Stand-in for PremiumHelper's startup tracker (not served): keeps the start stamp only.
package com.zipoapps.premiumhelper.performance

object StartupPerformanceTracker {
    val startupData: StartupData? = StartupData()

    fun getInstance() = this

    class StartupData {
        var phStartTimestamp = 0L
    }
}
