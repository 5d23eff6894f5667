package et.image.text.converter.doc.ocr.scanner.pdf.Activities;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

public final class CameraOpenCallback extends CameraListener {
    public CameraOpenCallback(CameraActivity activity) {
        this.activity = activity;
    }

    public final CameraActivity activity;

    @Override
    public final void onPictureTaken(PictureResult result) {
        // A RuntimeException from the conversion is printed and dropped, not passed back
        // to the caller.
        try {
            result.toBitmap(new CameraActivity.OnBitmapReady(activity));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
