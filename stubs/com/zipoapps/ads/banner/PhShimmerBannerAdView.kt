// Stand-in for PremiumHelper's banner view (not served): an empty frame, shows no ad.
package com.zipoapps.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PhShimmerBannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
