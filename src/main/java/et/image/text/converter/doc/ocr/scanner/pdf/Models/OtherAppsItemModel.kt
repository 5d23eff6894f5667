/*
 * Holds one listed app entry: two image ints, title, description and link.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Models

data class OtherAppsItemModel(
    var imageLogo: Int,
    var imageBanner: Int,
    var title: String,
    var discription: String,
    var link: String
)
