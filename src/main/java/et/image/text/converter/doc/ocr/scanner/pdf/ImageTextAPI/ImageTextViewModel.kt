/*
 * Bridges the upload to the UI. It runs the repository call in viewModelScope and publishes either
 * the extracted text or the failure message through two LiveData fields.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File

import kotlinx.coroutines.launch

class ImageTextViewModel(
    private val repository: ImageTextRepository
) : ViewModel() {

    val imageText = MutableLiveData<String>()
    val error = MutableLiveData<String>()

    fun uploadImage(imageFile: File) {
        println("FunctionCalled:::")
        // The upload is cancelled if the ViewModel is cleared first. postValue allows updates from
        // any thread, and error may receive null if the exception has no message.
        viewModelScope.launch {
            repository.uploadImage(imageFile)
                .onSuccess { text ->
                    imageText.postValue(text)
                }
                .onFailure { err ->
                    error.postValue(err.message)
                }
        }
    }
}
