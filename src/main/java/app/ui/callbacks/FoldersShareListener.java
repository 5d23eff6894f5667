/*
 * Two folder-history buttons share this listener by action code: 0 closes the screen, and any
 * other value shares the history items through FileExportHelper.loadHistoryItems with the label
 * "Share".
 */
package app.ui.callbacks;

import android.view.View;

import app.export.FileExportHelper;
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersHistoryActivity;

public final class FoldersShareListener implements View.OnClickListener {
    public final int action;
    public final FoldersHistoryActivity activity;

    public FoldersShareListener(FoldersHistoryActivity foldersHistoryActivity, int action) {
        this.action = action;
        this.activity = foldersHistoryActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                int i = FoldersHistoryActivity.REQUEST_CODE;
                this.activity.finish();
                return;
            default:
                FoldersHistoryActivity activity = this.activity;
                // This is the same call as in the copy listener except for the label and
                // ShareFunctionReference, which is also bound to callingAdapterFunction(boolean).
                FileExportHelper.loadHistoryItems(activity, activity.items, activity.getCurrentFolder(), "Share", activity, new FoldersHistoryActivity.ShareFunctionReference(1, activity, FoldersHistoryActivity.class, "callingAdapterFunction", "callingAdapterFunction(Z)V", 0));
                return;
        }
    }
}
