/*
 * Sets the grid span rule for the home list. Positions are zero-based, so items 4, 9 and 14 take
 * two spans.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import androidx.recyclerview.widget.GridLayoutManager

class HomeSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    // Every fifth item spans two columns
    override fun getSpanSize(position: Int): Int {
        return if ((position + 1) % 5 == 0) 2 else 1
    }
}
