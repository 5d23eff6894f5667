/*
 * Immutable data holder pairing a languages string with recognized text.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.api.apiModel

data class ImageToTextModel(
    val languages: String,
    val text: String
)
