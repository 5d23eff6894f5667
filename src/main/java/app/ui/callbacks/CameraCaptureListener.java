/*
 * Routes two camera-screen buttons by action code: 0 takes a picture, and any other value sets
 * batchEnabled to false. Each capture tap is logged as "scan_tapped" before any check, so refused
 * taps are counted too.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;

import app.camera.engine.CameraController;
import app.camera.engine.PictureCallback;
import app.camera.state.ExecutionMode;
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity;
import et.image.text.converter.doc.ocr.scanner.pdf.R;
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils;

/**
 * Handles the capture button (at most 5 pictures per batch) and turning batch mode off
 */
public final class CameraCaptureListener implements View.OnClickListener {
    public final int action;
    public final CameraActivity activity;

    public CameraCaptureListener(CameraActivity cameraActivity, int action) {
        this.action = action;
        this.activity = cameraActivity;
    }

    @Override
    public final void onClick(View view) {
        CameraActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int i = CameraActivity.REQUEST_CODE;
                PhUtils.sendAnalyticsEvent("scan_tapped");
                // captureCount is compared before the increment. Counts 0 to 4 allow a shot, the
                // fifth shot raises it to 5, and later taps get a short toast instead.
                if (activity.captureCount < 5) {
                    // A tap while the engine is still taking a picture is dropped and does not
                    // raise the count.
                    if (!activity.getBinding().cameraView.mCameraEngine.isTakingPicture()) {
                        CameraView cameraView = activity.getBinding().cameraView;
                        PictureResult.Stub stub = new PictureResult.Stub();
                        CameraController controller = cameraView.mCameraEngine;
                        // The picture is scheduled on the engine's orchestrator rather than taken
                        // inline. captureCount rises as soon as the request is queued, not when
                        // the result arrives.
                        controller.orchestrator.scheduleStateful("take picture", ExecutionMode.BIND, new PictureCallback(controller, stub, controller.pictureMetering));
                        activity.captureCount = activity.captureCount + 1;
                        return;
                    }
                    return;
                }
                Toast.makeText(activity, activity.getResources().getString(R.string.maximum_5_images_can_be_added_in_a_batch), 0).show();
                return;
            default:
                activity.batchEnabled.setValue(Boolean.FALSE);
                return;
        }
    }
}
