/*
 * Callback interface that receives a country code and a country name as two strings.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.CallBacks

interface SelectedCountryCB {
    fun getSelectedCountry(countryCode: String, countryName: String)
}
