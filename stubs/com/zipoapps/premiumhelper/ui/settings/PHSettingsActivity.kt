// Stand-in for PremiumHelper's settings screen and consent (not served): the screen closes at once; no consent needed.
package com.zipoapps.premiumhelper.ui.settings

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

class PHSettingsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}

class PhSettingsFragment : Fragment()

class Deserializer {
    fun toBundle() = Bundle()

    class Builder {
        fun build() = Deserializer()
    }
}

object ConsentHelper {
    fun showConsent(context: Context) {}
}
