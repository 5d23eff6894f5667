/*
 * One click listener serves two camera-screen buttons, picked by the action code given at
 * construction: 0 hands the captured images on to the next screen, and any other value turns batch
 * mode on or offers premium. The images pass through the static DataHolder.bitmapArrayList, not
 * the intent, so the next activity must read that field; only the tool number travels as the
 * "tool_num" extra.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity;
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeActivity;
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity;
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ToolsConversionActivity;
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils;

import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder;

public final class CameraBatchListener implements View.OnClickListener {
    /**
     * Chosen at construction; any value other than 0 selects the batch-mode branch.
     */
    public final int action;
    public final CameraActivity activity;

    public CameraBatchListener(CameraActivity cameraActivity, int action) {
        this.action = action;
        this.activity = cameraActivity;
    }

    @Override
    public final void onClick(View view) {
        CameraActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // With no captured images the tap does nothing and the camera screen stays open.
                if (activity.images.size() > 0) {
                    // When opened from the tools flow, the images go to the conversion screen
                    // whatever the tool number is.
                    if (activity.fromTools) {
                        // DataHolder.bitmapArrayList gets the same list reference as activity.images, not a
                        // copy. Every path below also finishes the camera screen.
                        DataHolder.bitmapArrayList = activity.images;
                        Intent intent = new Intent(activity, ToolsConversionActivity.class);
                        intent.putExtra("tool_num", activity.toolNum);
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }
                    DataHolder.bitmapArrayList = activity.images;
                    int toolNum = activity.toolNum;
                    // Tool 9 goes to the summary screen; every other tool number goes to preview
                    // and crop.
                    if (toolNum == 9) {
                        Intent intent2 = new Intent(activity, SummarizeActivity.class);
                        intent2.putExtra("tool_num", activity.toolNum);
                        activity.startActivity(intent2);
                        activity.finish();
                        return;
                    }
                    Intent intent3 = new Intent(activity, PreviewAndCropActivity.class);
                    intent3.putExtra("tool_num", toolNum);
                    activity.startActivity(intent3);
                    activity.finish();
                    return;
                }
                return;
            default:
                int i = CameraActivity.REQUEST_CODE;
                // Batch mode turns on only with an active purchase. Otherwise the premium offer is
                // shown under the "camera_activity_batch" label, and batchEnabled is left as it
                // was.
                if (PhUtils.hasActivePurchase()) {
                    activity.batchEnabled.setValue(Boolean.TRUE);
                    return;
                }
                PhUtils.showPremiumOffering(activity, "camera_activity_batch");
                return;
        }
    }
}
