/*
 * Defines the premium slides as fragments that each only inflate one binding's layout.
 * PremiumSlide takes a binding's inflate function, and each subclass passes its own, so the slides
 * differ only in their layout.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments.premiumSliderFragaments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import et.image.text.converter.doc.ocr.scanner.pdf.databinding.*

/**
 * One premium slide: it only shows its layout.
 */
open class PremiumSlide(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding) : Fragment() {
    // The view is inflated with attachToParent false, because the fragment manager attaches a
    // fragment's view itself. Only the root is returned, and the binding is not kept.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflate(inflater, container, false).root
}

class AccessPremiumOne : PremiumSlide(FragmentAccessPremiumOneBinding::inflate)
class OcrFragmentTwo : PremiumSlide(FragmentOcrTwoBinding::inflate)
class OcrFragmentTwoComment : PremiumSlide(FragmentOcrTwoCommentBinding::inflate)
class ExportFragmentThree : PremiumSlide(FragmentExportThreeBinding::inflate)
class ConvertFragmentFour : PremiumSlide(FragmentConvertFourBinding::inflate)
class ConvertFragmentFourComment : PremiumSlide(FragmentConvertFourCommentBinding::inflate)
class ExtractFragmentFive : PremiumSlide(FragmentExtractFiveBinding::inflate)
class TurnFragmentSix : PremiumSlide(FragmentTurnSixBinding::inflate)
class AdFreeFragmentSeven : PremiumSlide(FragmentAdFreeSevenBinding::inflate)
class TextFragmentEight : PremiumSlide(FragmentTextEightBinding::inflate)
