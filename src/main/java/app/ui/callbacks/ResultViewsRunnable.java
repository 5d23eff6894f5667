/*
 * A runnable that calls one of two static excel-dialog dismiss handlers with a bottom sheet and
 * two views, chosen by action code. Action 0 targets ResultActivity and any other value targets
 * SavedResultActivity, so both screens share this class.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ResultActivity;
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity;

public final class ResultViewsRunnable implements Runnable {
    public final int action;
    public final BottomSheetDialog dialog;
    /**
     * The two views are passed in construction order, firstView before secondView.
     */
    public final View firstView;
    public final View secondView;

    public ResultViewsRunnable(BottomSheetDialog dialog, View view, View view1, int action) {
        this.action = action;
        this.dialog = dialog;
        this.firstView = view;
        this.secondView = view1;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ResultActivity.dismissExcelDialogClick(this.dialog, this.firstView, this.secondView);
                return;
            default:
                SavedResultActivity.onExcelDismissClick(this.dialog, this.firstView, this.secondView);
                return;
        }
    }
}
