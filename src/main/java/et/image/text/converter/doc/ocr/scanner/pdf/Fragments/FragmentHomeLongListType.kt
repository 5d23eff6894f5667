/*
 * Captures the generic type List<Long?>? so Gson can deserialize a JSON array of nullable longs.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import com.google.gson.reflect.TypeToken

class FragmentHomeLongListType : TypeToken<List<Long?>?>()
