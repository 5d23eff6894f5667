// Stand-in for PremiumHelper's premium offer screen (not served): offers nothing and closes at once.
package com.zipoapps.premium.relaunch

import android.app.Activity
import android.os.Bundle

class RelaunchActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
