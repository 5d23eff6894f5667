// Stand-in camera device (no camera here): a CameraView whose pictures, while the system property camera_image names a JPEG file, are that file.
package com.otaliastudios.cameraview

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.size.Size
import java.io.File

class FileCameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CameraView(context, attrs) {

    /** Delivers the named file to the listeners as the camera would; without the setting, the real camera takes it. */
    override fun takePicture() {
        val path = System.getProperty("camera_image") ?: return super.takePicture()
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val stub = PictureResult.Stub().apply {
            data = File(path).readBytes()
            size = Size(bounds.outWidth, bounds.outHeight)
            facing = Facing.BACK
            format = PictureFormat.JPEG
        }
        post { mListeners.forEach { it.onPictureTaken(PictureResult(stub)) } }
    }
}
