/*
 * Maps a SeekBar's steps to a font size. Each progress change picks a size, hides one of six
 * marker views in the bottom sheet, records the step in activity.progressValue and publishes the
 * size to the shared view model. The size is also written into a Ref.FloatRef, so the code that
 * created the listener reads the same value. Touch start and stop do nothing.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.view.View
import android.widget.SeekBar

import et.image.text.converter.doc.ocr.scanner.pdf.databinding.BottomSheetFontSizeBinding

import kotlin.jvm.internal.Ref

class ResultActivityFontSizeListener(
    private val fontSize: Ref.FloatRef,
    private val bottomSheetBinding: BottomSheetFontSizeBinding,
    private val activity: ResultActivity
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Runs for user drags and for programmatic progress changes alike, because fromUser is never
     * checked.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Steps 1 to 5 give 14 + 2 × progress, so step 3 gives 20.0f. The hidden marker is the one
        // at position progress + 1, so step 3 hides viewFour and shows the other five.
        fontSize.element =
            when (progress) {
                // Each branch sets all six marker visibilities, so no marker hidden at an earlier
                // step stays hidden.
                1 -> {
                    bottomSheetBinding.viewOne.visibility = View.VISIBLE
                    bottomSheetBinding.viewTwo.visibility = View.INVISIBLE
                    bottomSheetBinding.viewThree.visibility = View.VISIBLE
                    bottomSheetBinding.viewFour.visibility = View.VISIBLE
                    bottomSheetBinding.viewFive.visibility = View.VISIBLE
                    bottomSheetBinding.viewSix.visibility = View.VISIBLE

                    activity.progressValue = progress
                    16.0f
                }

                2 -> {
                    bottomSheetBinding.viewOne.visibility = View.VISIBLE
                    bottomSheetBinding.viewTwo.visibility = View.VISIBLE
                    bottomSheetBinding.viewThree.visibility = View.INVISIBLE
                    bottomSheetBinding.viewFour.visibility = View.VISIBLE
                    bottomSheetBinding.viewFive.visibility = View.VISIBLE
                    bottomSheetBinding.viewSix.visibility = View.VISIBLE

                    activity.progressValue = progress
                    18.0f
                }

                3 -> {
                    bottomSheetBinding.viewOne.visibility = View.VISIBLE
                    bottomSheetBinding.viewTwo.visibility = View.VISIBLE
                    bottomSheetBinding.viewThree.visibility = View.VISIBLE
                    bottomSheetBinding.viewFour.visibility = View.INVISIBLE
                    bottomSheetBinding.viewFive.visibility = View.VISIBLE
                    bottomSheetBinding.viewSix.visibility = View.VISIBLE

                    activity.progressValue = progress
                    20.0f
                }

                4 -> {
                    bottomSheetBinding.viewOne.visibility = View.VISIBLE
                    bottomSheetBinding.viewTwo.visibility = View.VISIBLE
                    bottomSheetBinding.viewThree.visibility = View.VISIBLE
                    bottomSheetBinding.viewFour.visibility = View.VISIBLE
                    bottomSheetBinding.viewFive.visibility = View.INVISIBLE
                    bottomSheetBinding.viewSix.visibility = View.VISIBLE

                    activity.progressValue = progress
                    22.0f
                }

                5 -> {
                    bottomSheetBinding.viewOne.visibility = View.VISIBLE
                    bottomSheetBinding.viewTwo.visibility = View.VISIBLE
                    bottomSheetBinding.viewThree.visibility = View.VISIBLE
                    bottomSheetBinding.viewFour.visibility = View.VISIBLE
                    bottomSheetBinding.viewFive.visibility = View.VISIBLE
                    bottomSheetBinding.viewSix.visibility = View.INVISIBLE

                    activity.progressValue = progress
                    24.0f
                }

                else -> {
                    // Any value outside 1 to 5, including 0, lands here. viewOne is hidden, the
                    // size is 14.0f, and progressValue is set to 0 rather than to the raw
                    // progress.
                    bottomSheetBinding.viewOne.visibility = View.INVISIBLE
                    bottomSheetBinding.viewTwo.visibility = View.VISIBLE
                    bottomSheetBinding.viewThree.visibility = View.VISIBLE
                    bottomSheetBinding.viewFour.visibility = View.VISIBLE
                    bottomSheetBinding.viewFive.visibility = View.VISIBLE
                    bottomSheetBinding.viewSix.visibility = View.VISIBLE

                    activity.progressValue = 0
                    14.0f
                }
            }
        // This runs after the when block, so the shared view model gets, on every branch, the size
        // just stored in fontSize.
        activity.sharedViewModel.fontSize.value = fontSize.element
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Left empty because the size is already applied on each progress change, not when the touch
     * ends.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
