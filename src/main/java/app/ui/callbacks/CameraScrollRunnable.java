/*
 * Smoothly scrolls the camera's horizontal list so that the item at a given position ends up
 * centred.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.scroll.DelayedScrollAction;
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity;

public final class CameraScrollRunnable implements Runnable {
    public final LinearLayoutManager layoutManager;
    public final int position;
    public final CameraActivity activity;

    public CameraScrollRunnable(LinearLayoutManager linearLayoutManager, int position, CameraActivity cameraActivity) {
        this.layoutManager = linearLayoutManager;
        this.position = position;
        this.activity = cameraActivity;
    }

    @Override
    public final void run() {
        int i = CameraActivity.REQUEST_CODE;
        View visible = this.layoutManager.findViewByPosition(this.position);
        CameraActivity activity = this.activity;
        if (visible != null) {
            // move the item's centre to the centre of the list
            int scroll = ((visible.getRight() + visible.getLeft()) / 2) - (activity.getBinding().recyclerView.getWidth() / 2);
            activity.getBinding().recyclerView.smoothScrollBy(scroll, 0);
            return;
        }
        // When the item has no view yet, the list first scrolls it into range. After 100 ms it
        // hands the same position to DelayedScrollAction, with the argument 1, for a follow-up.
        activity.getBinding().recyclerView.smoothScrollToPosition(this.position);
        activity.getBinding().recyclerView.postDelayed(new DelayedScrollAction(this.position, 1, activity), 100L);
    }
}
