// Stand-in for the app's ad preloader (ads are not shown here): it records which request types were asked for.
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.content.Context

class AdsHelper private constructor() {

    val requested = mutableSetOf<Int>()

    fun init(requestType: Int) {
        requested.add(requestType)
    }

    companion object {
        const val REQUEST_TYPE_OTHERTOOLS = 1
        const val REQUEST_TYPE_IMAGETOEXCEL = 2
        const val REQUEST_TYPE_IMAGETOTEXT = 3
        private val instance = AdsHelper()

        fun getInstance(context: Context): AdsHelper = instance
    }
}
