/*
 * Centres the first item of the camera's horizontal list by padding the RecyclerView equally on
 * both sides each time global layout runs.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity;

public final class CameraLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LinearLayoutManager layoutManager;
    public final CameraActivity activity;

    public CameraLayoutListener(LinearLayoutManager linearLayoutManager, CameraActivity cameraActivity) {
        this.layoutManager = linearLayoutManager;
        this.activity = cameraActivity;
    }

    @Override
    public final void onGlobalLayout() {
        int i = CameraActivity.REQUEST_CODE;
        // Before the first item is laid out this returns null, and the pass changes nothing.
        View it = this.layoutManager.findViewByPosition(0);
        if (it != null) {
            // pad the list so the first item can sit in the centre
            CameraActivity activity = this.activity;
            // Example: a 1080-wide list and a 200-wide item give 540 - 100 = 440 on each side. An
            // item wider than the list gives a negative value.
            int padding = (activity.getBinding().recyclerView.getWidth() / 2) - (it.getWidth() / 2);
            activity.getBinding().recyclerView.setPadding(padding, 0, padding, 0);
        }
    }
}
