/*
 * Forwards three saved-result toolbar clicks by action code: 0 opens the saved file, 1 copies, and
 * any other value goes to onExportClick.
 */
package app.ui.callbacks;

import android.view.View;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity;

public final class SavedResultToolbarListener implements View.OnClickListener {
    public final int action;
    /**
     * Every handler receives this activity and the clicked view.
     */
    public final SavedResultActivity activity;

    public SavedResultToolbarListener(SavedResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SavedResultActivity.onOpenSavedFileClick(this.activity, v);
                return;
            case 1:
                SavedResultActivity.onCopyClick(this.activity, v);
                return;
            default:
                SavedResultActivity.onExportClick(this.activity, v);
                return;
        }
    }
}
