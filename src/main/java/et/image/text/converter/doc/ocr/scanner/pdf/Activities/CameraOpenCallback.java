package et.image.text.converter.doc.ocr.scanner.pdf.Activities;

import com.otaliastudios.cameraview.i;

public final class CameraOpenCallback extends M3.c_2 {
    public CameraOpenCallback(CameraActivity activity) {
        this.activity = activity;
    }

    public final CameraActivity activity;

    @Override
    public final void a(i cameraOptions) {
        // A RuntimeException from registering the listener is printed and dropped, not passed back
        // to the caller.
        try {
            cameraOptions.a(new CameraActivity.ImageResultListener(activity));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
