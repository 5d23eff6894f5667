/*
 * Forwards each Boolean it receives directly to FragmentHome.callingAdapterFunction, adding no
 * logic of its own.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

class CreateViewCallingAdapterRef5(private val home: FragmentHome) : Function1<Boolean,Unit> {
    override fun invoke(p1: Boolean) {
        home.callingAdapterFunction(p1)
    }
}
