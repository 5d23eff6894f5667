package et.image.text.converter.doc.ocr.scanner.pdf

import android.text.Editable
import android.text.TextWatcher

import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.FragmentHome

/**
 * MainActivity's search field: each change becomes the Home tab's search query, which filters its
 * rows and folders. A Home fragment no longer attached is left alone.
 */
class HomeSearchWatcher(private val home: FragmentHome) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (home.isAdded) home.searchViewModel.updateSearchQuery(s?.toString() ?: "")
    }
}
