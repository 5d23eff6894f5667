/*
 * Keeps the search query as a StateFlow starting empty and the sort option as LiveData with no
 * initial value.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Helpers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchViewModel : ViewModel() {

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    val sortOption = MutableLiveData<String>()

    /**
     * Assigns value directly, so it must be called on the main thread.
     */
    fun setSortOption(option: String) {
        sortOption.value = option
    }
}
