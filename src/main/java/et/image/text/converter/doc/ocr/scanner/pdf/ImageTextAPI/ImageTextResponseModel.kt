/*
 * Gson target for the API's JSON reply, holding the extracted text and a languages string.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageTextAPI

class ImageTextResponseModel(
    val languages: String,
    val text: String
)
