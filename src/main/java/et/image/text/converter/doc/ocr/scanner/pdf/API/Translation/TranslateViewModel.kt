/*
 * Exposes translation outcomes as read-only LiveData; each translateText call forwards to the
 * repository and posts the Result it returns.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.API.Translation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TranslateViewModel : ViewModel() {

    private val _translateResult = MutableLiveData<Result<String>>()
    val translateResult: LiveData<Result<String>> get() = _translateResult

    private val repository = TranslateRepository()

    fun translateText(from: String, to: String, text: String) {
        // postValue allows the callback to run off the main thread; if several results arrive
        // before the main thread handles them, observers receive only the latest one.
        repository.translateText(from, to, text) { result ->
            _translateResult.postValue(result)
        }
    }
}
