/*
 * Forwards two bottom-sheet options to SavedResultActivity: action 0 saves as text, and any other
 * value exports HTML. Each handler gets the sheet's dialog and the clicked view.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity;

public final class SavedResultSheetActionListener implements View.OnClickListener {
    public final int action;
    public final SavedResultActivity activity;
    /**
     * Kept only to pass to the chosen handler.
     */
    public final BottomSheetDialog dialog;

    public SavedResultSheetActionListener(SavedResultActivity activity, BottomSheetDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SavedResultActivity.onSaveTextClick(this.activity, this.dialog, v);
                return;
            default:
                SavedResultActivity.onExportHtmlClick(this.activity, this.dialog, v);
                return;
        }
    }
}
