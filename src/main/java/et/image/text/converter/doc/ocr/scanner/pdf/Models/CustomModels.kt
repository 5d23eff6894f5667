/*
 * Declares an empty class with no fields or methods.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Models

class CustomModels
{
}
