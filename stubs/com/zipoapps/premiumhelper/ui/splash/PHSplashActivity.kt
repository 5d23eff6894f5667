// Stand-in for PremiumHelper's splash (not served): once h is true, opens the intro on a first run, else the main activity.
package com.zipoapps.premiumhelper.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zipoapps.premiumhelper.PremiumHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

open class PHSplashActivity : AppCompatActivity() {
    protected val h = MutableStateFlow(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            h.first { it }
            val helper = PremiumHelper.getInstance()
            val intro = helper.configuration.introActivityClass
            val next = if (intro != null && !helper.isIntroActivityComplete) {
                helper.preferences.put(true, "intro_complete")
                intro
            } else {
                helper.configuration.mainActivityClass
            }
            startActivity(Intent(this@PHSplashActivity, next))
            finish()
        }
    }
}

class WarmSplashActivity : Activity()
