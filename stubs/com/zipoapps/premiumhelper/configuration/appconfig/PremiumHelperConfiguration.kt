// Stand-in for PremiumHelper's configuration (not served): the defaults map, each key overridable by a system property.
package com.zipoapps.premiumhelper.configuration.appconfig

import android.os.Bundle
import app.rate.RateBarDialogStyle
import core.ConfigKeys

class PremiumHelperConfiguration(
    @JvmField val mainActivityClass: Class<*>,
    @JvmField val introActivityClass: Class<*>?,
    splashActivityClass: Class<*>,
    p3: Any?,
    p4: IntArray,
    p5: IntArray,
    p6: IntArray,
    p7: Boolean,
    p8: Boolean,
    rateBarDialogStyle: RateBarDialogStyle,
    adMobExtras: Bundle,
    private val defaults: Map<String, Any?>,
    p12: Any?
) {
    fun get(key: ConfigKeys): Any? = System.getProperty(key.key) ?: defaults[key.key]

    fun getString(key: String, default: String): String =
        System.getProperty(key) ?: defaults[key]?.toString() ?: default
}
