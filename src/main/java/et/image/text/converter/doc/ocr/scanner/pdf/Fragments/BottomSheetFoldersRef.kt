/*
 * Adapts FragmentHome.bottomSheetFolders into a two-argument function object, passing both values
 * through unchanged.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

class BottomSheetFoldersRef(private val home: FragmentHome) : Function2<Boolean, Long, Unit> {
    override fun invoke(p1: Boolean, p2: Long) {
        home.bottomSheetFolders(p1,p2)
    }
}
