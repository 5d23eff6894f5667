/*
 * Forwards clicks in a result-screen bottom sheet to ResultActivity's document exports: 0 DOC, 1
 * ODT, any other value DOCX. Each export receives the sheet's dialog.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ResultActivity;

public final class ResultSheetActionListener implements View.OnClickListener {
    public final int action;
    public final ResultActivity activity;
    /**
     * Held only so it can be passed to the chosen export handler along with the clicked view.
     */
    public final BottomSheetDialog dialog;

    public ResultSheetActionListener(ResultActivity activity, BottomSheetDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                ResultActivity.exportDocClick(this.activity, this.dialog, v);
                return;
            case 1:
                ResultActivity.exportOdtClick(this.activity, this.dialog, v);
                return;
            default:
                ResultActivity.exportDocxClick(this.activity, this.dialog, v);
                return;
        }
    }
}
