/*
 * Forwards two bottom-sheet options to SavedResultActivity by action code: 0 exports PDF, and any
 * other value goes to onSheetOptionClick. Both receive the sheet dialog and the clicked view.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity;

public final class SavedResultSheetListener implements View.OnClickListener {
    public final int action;
    public final SavedResultActivity activity;
    /**
     * Not used here; it is only handed to the chosen handler.
     */
    public final BottomSheetDialog dialog;

    public SavedResultSheetListener(SavedResultActivity activity, BottomSheetDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SavedResultActivity.onExportPdfClick(this.activity, this.dialog, v);
                return;
            default:
                SavedResultActivity.onSheetOptionClick(this.activity, this.dialog, v);
                return;
        }
    }
}
