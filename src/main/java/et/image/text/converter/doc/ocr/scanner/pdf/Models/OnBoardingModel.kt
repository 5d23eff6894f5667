/*
 * Carries one onboarding entry: an Int image value, a title and a description.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Models

data class OnBoardingModel(val image: Int, val title: String, val description: String)
