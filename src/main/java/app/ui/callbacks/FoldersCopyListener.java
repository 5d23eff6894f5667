/*
 * Two folder-history buttons share this listener by action code: 0 toggles select-all, and any
 * other value starts a copy of the history items. The copy passes the activity's items, its
 * current folder and the label "Copy" to FileExportHelper.loadHistoryItems.
 */
package app.ui.callbacks;

import android.view.View;

import app.export.FileExportHelper;
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersHistoryActivity;

public final class FoldersCopyListener implements View.OnClickListener {
    public final int action;
    public final FoldersHistoryActivity activity;

    public FoldersCopyListener(FoldersHistoryActivity foldersHistoryActivity, int action) {
        this.action = action;
        this.activity = foldersHistoryActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                FoldersHistoryActivity activity = this.activity;
                // Without an adapter the tap is ignored.
                if (activity.adapter != null) {
                    // With every item selected the tap clears the selection; otherwise it selects
                    // all. With no items and no selection, 0 equals 0 and also clears.
                    if (activity.selectedCount == activity.items.size()) {
                        activity.getSelectionHelper().setSelectAll(false);
                        return;
                    } else {
                        activity.getSelectionHelper().setSelectAll(true);
                        return;
                    }
                }
                return;
            default:
                FoldersHistoryActivity activity2 = this.activity;
                // CopyFunctionReference wraps the activity's callingAdapterFunction(boolean),
                // giving the helper a way to call back into the activity. The 1 and 0 arguments
                // are fixed.
                FileExportHelper.loadHistoryItems(activity2, activity2.items, activity2.getCurrentFolder(), "Copy", activity2, new FoldersHistoryActivity.CopyFunctionReference(1, activity2, FoldersHistoryActivity.class, "callingAdapterFunction", "callingAdapterFunction(Z)V", 0));
                return;
        }
    }
}
