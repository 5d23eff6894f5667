/*
 * Runs a three-page introduction in a ViewPager2 and then moves to MainActivity. onCreate builds
 * the page models from string and drawable resources and gives them to OnBoardingAdapter.
 * setupIndicators adds one dot per page, and a page-change callback keeps the selected dot and the
 * buttons in step with the page. Next moves one page forward and Skip opens MainActivity at once.
 * Start opens MainActivity through PhUtils.showInterstitial, whose Runnable calls openMain.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.content.Intent
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.OnBoardingAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Models.OnBoardingModel
import et.image.text.converter.doc.ocr.scanner.pdf.R
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivityOnBoardingBinding
import ui.ScreenMarker

class OnBoardingActivity : AppCompatActivity(), ScreenMarker {

    private lateinit var binding: ActivityOnBoardingBinding
    private lateinit var onBoardingAdapter: OnBoardingAdapter

    private val startPosition: Int by lazy { 0 }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only on API 35 and above does the layout go edge to edge and take padding from the
        // system-bar insets; older versions keep the default window fitting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
        enableEdgeToEdge()

            val rootView = findViewById<View>(android.R.id.content)
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->

                val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                val left = insets.getInsets(WindowInsetsCompat.Type.systemBars()).left
                val right = insets.getInsets(WindowInsetsCompat.Type.systemBars()).right

                // Left, top and right padding keep content clear of the status bar and side bars.
                // Bottom padding stays 0, so the content runs under the navigation bar. Returning
                // insets unconsumed lets child views still see them.
                v.setPadding(left, top, right, 0)

                insets
            }

        }

        // List order is page order, so the first model is page 0. Titles and descriptions come
        // from string resources, so they follow the device language.
        val onBoardingModelList = listOf(
            OnBoardingModel(
                image = R.drawable.onboarding_icon_1,
                title = resources.getString(R.string.onboarding_1_title),
                description = resources.getString(R.string.onboarding_1_desc)
            ),
            OnBoardingModel(
                    image = R.drawable.onboarding_icon_2,
                title = resources.getString(R.string.onboarding_2_title),
                description = resources.getString(R.string.onboarding_2_desc)
            ),
            OnBoardingModel(
                    image = R.drawable.onboarding_icon_3,
                title = resources.getString(R.string.onboarding_3_title),
                description = resources.getString(R.string.onboarding_3_desc)
            )
        )

        // The adapter must exist before setupIndicators, which sizes the dot row from its
        // itemCount.
        onBoardingAdapter=OnBoardingAdapter(onBoardingModelList)
        binding.viewPager.adapter=onBoardingAdapter
        setupIndicators()
        // Called after setupIndicators because it only restyles dots that already exist; before
        // that the row has no children and nothing would be marked.
        setCurrentIndicator(0)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrentIndicator(position)

                // Last page: hide next/skip and show the start button
                if (position == 2) {
                    // Index 2 is the last page only because the list holds three models. For
                    // example, swiping from page 1 to 2 swaps Next and Skip for Start, and going
                    // back to 1 swaps them again. INVISIBLE keeps each button's space, so the
                    // layout does not shift.
                    binding.btnNext.visibility = View.INVISIBLE
                    binding.btnSkip.visibility = View.INVISIBLE
                    binding.btnStart.visibility = View.VISIBLE
                } else {
                    binding.btnNext.visibility = View.VISIBLE
                    binding.btnSkip.visibility = View.VISIBLE
                    binding.btnStart.visibility = View.INVISIBLE
                }


            }
        })

        binding.btnStart.setOnClickListener {

            loadAndShowInterstitialAd(R.string.intersId)

        }

        binding.btnNext.setOnClickListener {
            // Moves one page forward; the onPageSelected that follows updates the dots and
            // buttons, so this listener does not touch them.
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem.plus(1))
        }

        binding.btnSkip.setOnClickListener { openMain() }




    }

    private fun setupIndicators(){
        // One slot per page, so three models give three dots, each starting unselected.
        val indicators= arrayOfNulls<ImageView>(onBoardingAdapter.itemCount)
        val layoutParams:LinearLayout.LayoutParams= LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins are in pixels, 8 on each side, and every dot shares this one LayoutParams
        // object.
        layoutParams.setMargins(8,0,8,0)
        for (i in indicators.indices){
            indicators[i] = ImageView(applicationContext).apply {
                setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.unselected_indicator))
            }
            indicators[i]!!.layoutParams=layoutParams
            binding.layoutOtherAppsIndicators.addView(indicators[i])
        }
    }

    /**
     * An index outside 0 until childCount leaves every dot unselected. The cast relies on
     * layoutOtherAppsIndicators holding only the ImageViews added in setupIndicators.
     */
    private fun setCurrentIndicator(index:Int){
        val childCount=binding.layoutOtherAppsIndicators.childCount
        for (i in 0 until childCount){
            val imageView=binding.layoutOtherAppsIndicators.getChildAt(i) as ImageView
            if (i==index){
                imageView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.selected_indicator))
            }else{
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(applicationContext,
                        R.drawable.unselected_indicator
                    ))

            }
        }
    }

    // Ads are not shown here: the stand-in reports the interstitial closed at once.
    private fun loadAndShowInterstitialAd(adUnitId: Int) {
        // openMain runs only when PhUtils runs the Runnable passed here, so the move to
        // MainActivity waits for that callback.
        PhUtils.showInterstitial(this, Runnable { openMain() })
    }

    /**
     * Finishing after the start means Back from MainActivity does not return to the introduction.
     */
    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
