package et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool;

import M3.c_2;

import com.otaliastudios.cameraview.i;

public final class SummarizeCameraOpenCallback extends c_2 {
    public SummarizeCameraOpenCallback(SummarizeCameraActivity activity) {
        this.activity = activity;
    }

    public final SummarizeCameraActivity activity;

    @Override
    public final void a(i cameraOptions) {
        // A RuntimeException from registering the listener is printed and dropped instead of
        // reaching the caller.
        try {
            cameraOptions.a(new SummarizeCameraActivity.ImageResultListener(activity));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
