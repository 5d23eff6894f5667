/*
 * Applies each emitted search string first to the item list and then to the folder list.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import kotlinx.coroutines.flow.FlowCollector

class SearchQueryCollector(private val home: FragmentHome) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        home.filterItems(value)
        home.filterFolders(value)
    }
}
