package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.text.Editable
import android.text.TextWatcher
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.CCPAdapter

/**
 * Filters the language picker's list by the search text as it is typed.
 */
class TranslationTextWatcher(private val adapter: CCPAdapter) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        adapter.filterData(s.toString())
    }

    override fun afterTextChanged(s: Editable?) {}
}
