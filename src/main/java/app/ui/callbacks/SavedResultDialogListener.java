/*
 * Handles three saved-result actions by code: 0 share, 1 back, and anything else opens the saved
 * file in a viewer.
 */
package app.ui.callbacks;

import android.view.View;

import app.export.FileExportHelper;
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder;
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity;

public final class SavedResultDialogListener implements View.OnClickListener {
    public final int action;
    public final SavedResultActivity activity;

    public SavedResultDialogListener(SavedResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SavedResultActivity.onShareClick(this.activity, v);
                return;
            case 1:
                SavedResultActivity.onBackClick(this.activity, v);
                return;
            default:
                // The path is read from the static DataHolder.FILE_PATH_OPEN at click time, so it
                // must be set before the tap. Whatever the field holds at that moment is what gets
                // opened.
                String str = DataHolder.FILE_PATH_OPEN;
                FileExportHelper.openFileWithViewer(this.activity, str);
                return;
        }
    }
}
