/*
 * Passes a Boolean result to the fragment's callingAdapterFunction so a plain function type can
 * reach that method.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

private class FragmentHomeShowPopupMenuCallback(private val receiver: FragmentHome) :
    Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        receiver.callingAdapterFunction(value)
    }

}
