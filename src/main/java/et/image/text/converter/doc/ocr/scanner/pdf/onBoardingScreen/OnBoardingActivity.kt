/*
 * Builds three onboarding pages from string and drawable resources and hands them to
 * OnBoardingAdapter, which is attached to binding.q. A row of ImageViews in binding.p, one per
 * page, tracks the selected page. The adapter has to exist before setupIndicators and
 * setCurrentIndicator run, because both read its itemCount through !!. For users whom BillingModel
 * does not report as purchased, onCreate also requests an app-open ad and adds an AdView to
 * binding.l. Page changes go through setCurrentIndicator, which also switches the visibility of
 * binding.n, binding.m and binding.o on the last page.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.onBoardingScreen

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd

import e.p_2

import et.image.text.converter.doc.ocr.scanner.pdf.R

import ia.ActivityOnBoardingBinding

import la.AppOpenLoadCallback
import la.OnBoardingAdapter
import la.OnBoardingItem

import ma.BillingModel

import ga.GlobalLayoutListener

class OnBoardingActivity : p_2() {

    lateinit var binding: ActivityOnBoardingBinding
    var onBoardingAdapter: OnBoardingAdapter? = null
    lateinit var billingModel: BillingModel
    /**
     * Assigned only in the not-purchased branch, so reading it after a purchased start throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadCallback: AppOpenLoadCallback
    var appOpenAd: AppOpenAd? = null
    lateinit var adView: AdView
    var isAdLoaded = false
    var defaultCount = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_on_boarding)
        billingModel = BillingModel(this)
        adView = AdView(this)

        // List order sets page order; three items give itemCount 3 and a last index of 2.
        val onBoardingItems = ArrayList<OnBoardingItem>()
        val num1 = OnBoardingItem().apply {
            title = resources.getString(R.string.obj_1_title)
            description = resources.getString(R.string.obj_1_desc)
            imageRes = R.drawable.onboarding_obj1
        }

        val num2 = OnBoardingItem().apply {
            title = resources.getString(R.string.obj_2_title)
            description = resources.getString(R.string.obj_2_desc)
            imageRes = R.drawable.onboarding_obj2
        }

        val num3 = OnBoardingItem().apply {
            title = resources.getString(R.string.obj_3_title)
            description = resources.getString(R.string.obj_3_desc)
            imageRes = R.drawable.onboarding_obj3
        }

        onBoardingItems.add(num1)
        onBoardingItems.add(num2)
        onBoardingItems.add(num3)

        onBoardingAdapter = OnBoardingAdapter(onBoardingItems)

        if (!billingModel.isPurchased()) {

            // Only exceptions thrown synchronously by load are caught here; they are printed and
            // onboarding setup continues.
            try {
                loadCallback = AppOpenLoadCallback(this)
                val request: AdRequest = AdRequest.Builder().build()
                AppOpenAd.load(
                    this,
                    resources.getString(R.string.admob_appopen_id),
                    request,
                    loadCallback
                )

            } catch (e: Exception) {

                e.printStackTrace()
            }

            adView = AdView(this)
            binding.l.addView(adView)
            binding.l.viewTreeObserver
                .addOnGlobalLayoutListener(GlobalLayoutListener(this, 6))

        }



        // setupIndicators must run before setCurrentIndicator, or there are no children in
        // binding.p to highlight and only the visibility switch takes effect.
        binding.q.adapter = onBoardingAdapter
        setupIndicators()
        // With startIndex 0 and three pages, the first indicator becomes active, and since 0 is
        // not 2, n and m are shown while o is hidden.
        setCurrentIndicator(startIndex)

        // Fires for swipes and for the programmatic currentItem change in the n listener, so the
        // indicators stay in step either way.
        binding.q.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setCurrentIndicator(position)
            }
        })

        binding.n.setOnClickListener {
            // At page 1, 1 + 1 = 2 < 3 advances to page 2; at page 2, 3 < 3 fails and
            // navigateToHome is called instead.
            if (binding.q.currentItem + 1 < onBoardingAdapter!!.itemCount) {
                binding.q.currentItem += 1
            } else {
                navigateToHome()
            }
        }

        binding.m.setOnClickListener {
            navigateToHome()
        }

        binding.o.setOnClickListener {
            navigateToHome()
        }

    }

    private fun navigateToHome() {
    }

    private fun setupIndicators() {
        // One slot per adapter item; each slot is filled in the loop before !! dereferences it.
        val indicators = arrayOfNulls<ImageView>(onBoardingAdapter!!.itemCount)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels, so the gap is 8 px per side regardless of screen density.
        layoutParams.setMargins(8, 0, 8, 0)
        for (i in indicators.indices) {
            indicators[i] = ImageView(applicationContext)
            indicators[i]!!.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.indicator_inactive
                )
            )
            indicators[i]!!.layoutParams = layoutParams
            binding.p.addView(indicators[i])
        }
    }

    /**
     * Repaints every child rather than tracking the previous position; an out-of-range position
     * leaves every indicator inactive.
     */
    fun setCurrentIndicator(position: Int) {
        val childCount = binding.p.childCount
        for (i in 0 until childCount) {
            // Assumes every child of binding.p is an ImageView, otherwise the cast throws
            // ClassCastException.
            val imageView = binding.p.getChildAt(i) as ImageView
            if (i == position) {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(applicationContext, R.drawable.indicator_active)
                )
            } else {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(applicationContext, R.drawable.indicator_inactive)
                )
            }
        }
        // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not shift
        // between pages.
        if (position == onBoardingAdapter!!.itemCount - 1) {
            binding.n.visibility = View.INVISIBLE
            binding.m.visibility = View.INVISIBLE
            binding.o.visibility = View.VISIBLE
        } else {
            binding.n.visibility = View.VISIBLE
            binding.m.visibility = View.VISIBLE
            binding.o.visibility = View.INVISIBLE
        }
    }

    companion object {
        const val startIndex = 0
    }
}
