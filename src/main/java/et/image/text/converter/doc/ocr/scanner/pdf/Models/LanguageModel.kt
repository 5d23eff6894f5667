package et.image.text.converter.doc.ocr.scanner.pdf.Models

/**
 * Pairs a display name with its code. Data-class equality compares both fields.
 */
data class LanguageModel(
    val languageName:String,
    val languageCode:String
)
