/*
 * Forwards each captured picture to its activity. onPictureTaken asks the result for a bitmap and
 * passes an ImageResultListener wrapping the stored activity as the receiver.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

public final class SummarizeCameraOpenCallback extends CameraListener {
    public SummarizeCameraOpenCallback(SummarizeCameraActivity activity) {
        this.activity = activity;
    }

    /**
     * Set once in the constructor. Every onPictureTaken call wraps this same activity in a new
     * listener.
     */
    public final SummarizeCameraActivity activity;

    @Override
    public final void onPictureTaken(@NonNull PictureResult result) {
        // A RuntimeException from starting the decode is printed and dropped instead of reaching
        // the caller.
        try {
            result.toBitmap(new SummarizeCameraActivity.ImageResultListener(activity));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
