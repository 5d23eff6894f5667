/*
 * Gives Gson the generic type List<Long>, which type erasure would otherwise hide at runtime.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import com.google.gson.reflect.TypeToken

class LongListTypeToken : TypeToken<List<Long>>()
