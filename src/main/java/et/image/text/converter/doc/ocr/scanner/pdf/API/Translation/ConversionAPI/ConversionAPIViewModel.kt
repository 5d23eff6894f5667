/*
 * Passes uploads to the repository and logs each value the returned LiveData emits before handing
 * that LiveData to the caller.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.API.Translation.ConversionAPI

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.io.File

class ConversionAPIViewModel : ViewModel() {
    private val repository = ConversionAPIRepository()

    fun uploadFile(file: File, to: String): LiveData<String> {
        val liveData = repository.uploadFile(file, to)
        // observeForever has no lifecycle owner, so it logs every emission whether or not the
        // caller observes; a null value is logged as an error.
        liveData.observeForever { response ->
            if (response == null) {
                println("Error or malformed response")
            } else {
                println("Response URL: $response")
            }
        }
        return liveData
    }

}
