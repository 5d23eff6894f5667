/*
 * Forwards document-format choices in a bottom sheet to SavedResultActivity: 0 DOC, 1 ODT, any
 * other value DOCX. These are the same codes ResultSheetActionListener uses, so a given number
 * picks the same format on both screens.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity;

public final class SavedResultSheetMenuListener implements View.OnClickListener {
    public final int action;
    public final SavedResultActivity activity;
    /**
     * Handed to the chosen handler together with the clicked view.
     */
    public final BottomSheetDialog dialog;

    public SavedResultSheetMenuListener(SavedResultActivity activity, BottomSheetDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SavedResultActivity.onExportDocClick(this.activity, this.dialog, v);
                return;
            case 1:
                SavedResultActivity.onExportOdtClick(this.activity, this.dialog, v);
                return;
            default:
                SavedResultActivity.onExportDocxClick(this.activity, this.dialog, v);
                return;
        }
    }
}
