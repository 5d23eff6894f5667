/*
 * Collects searchViewModel.searchQuery inside a coroutine and hands each emitted query to a
 * SearchQueryCollector.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

class SearchQueryCollection (private val home: FragmentHome){

    suspend fun run(){
        home.searchViewModel.searchQuery.collect(SearchQueryCollector(home))
    }
}
