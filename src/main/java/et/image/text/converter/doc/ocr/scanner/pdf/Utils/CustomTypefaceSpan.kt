/*
 * Sets the given Typeface on the paint both when the span's text is drawn and when it is measured.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val newType: Typeface) : TypefaceSpan("") {
    private fun applyCustomTypeFace(paint: TextPaint, tf: Typeface) {
        paint.setTypeface(tf)
    }

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    /**
     * Measuring with the same typeface keeps the laid-out width in step with the drawn glyphs.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }
}
