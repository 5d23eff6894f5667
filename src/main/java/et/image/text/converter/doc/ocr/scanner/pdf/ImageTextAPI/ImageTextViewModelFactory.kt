/*
 * Builds ImageTextViewModel from the repository whatever class is asked for, so callers must ask
 * for that class.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ImageTextViewModelFactory(
    private val repository: ImageTextRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ImageTextViewModel(repository) as T
}
