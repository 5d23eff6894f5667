/*
 * Feeds a ViewPager2 with ten premium-feature fragments in a fixed order, from AccessPremiumOne at
 * position 0 to TextFragmentEight at position 9. createFragment builds a new fragment instance for
 * whichever position the pager asks for. getItemCount bounds those positions to 0 through 9.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.premiumSliderFragaments.AccessPremiumOne
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.premiumSliderFragaments.AdFreeFragmentSeven
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.premiumSliderFragaments.ConvertFragmentFour
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.premiumSliderFragaments.ConvertFragmentFourComment
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.premiumSliderFragaments.ExportFragmentThree
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.premiumSliderFragaments.ExtractFragmentFive
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.premiumSliderFragaments.OcrFragmentTwo
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.premiumSliderFragaments.OcrFragmentTwoComment
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.premiumSliderFragaments.TextFragmentEight
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.premiumSliderFragaments.TurnFragmentSix

class SliderAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    /**
     * A new instance is returned on every call, because FragmentStateAdapter may ask again for a
     * position whose fragment it has already dropped.
     */
    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 9 fall back to AccessPremiumOne rather than failing. With the
        // count fixed at 10, the pager itself does not request them.
        return when (position) {
            0 -> AccessPremiumOne()
            1 -> OcrFragmentTwo()
            2 -> OcrFragmentTwoComment()
            3 -> ExportFragmentThree()
            4 -> ConvertFragmentFour()
            5 -> ConvertFragmentFourComment()
            6 -> ExtractFragmentFive()
            7 -> TurnFragmentSix()
            8 -> AdFreeFragmentSeven()
            9 -> TextFragmentEight()
            else -> { // Default fallback
                AccessPremiumOne()
            }
        }
    }

    /**
     * This count must match the number of explicit when branches. Adding a fragment means
     * extending both, or the new page is unreachable or falls back to AccessPremiumOne.
     */
    override fun getItemCount(): Int {
        return 10
    }
}
