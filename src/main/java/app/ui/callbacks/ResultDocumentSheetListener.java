/*
 * Forwards clicks in the export bottom sheet to ResultActivity's spreadsheet export handlers:
 * action 0 exports XLS, and any other value exports XLSX.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.databinding.ExportSheetBinding;
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ResultActivity;

public final class ResultDocumentSheetListener implements View.OnClickListener {
    public final int action;
    public final ResultActivity activity;
    /**
     * The sheet binding and its dialog are not used here. They are handed, with the clicked view,
     * to whichever export handler is chosen.
     */
    public final ExportSheetBinding binding;
    public final BottomSheetDialog dialog;

    public ResultDocumentSheetListener(ResultActivity activity, ExportSheetBinding binding, BottomSheetDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                ResultActivity.exportXlsClick(this.activity, this.binding, this.dialog, v);
                return;
            default:
                ResultActivity.exportXlsxClick(this.activity, this.binding, this.dialog, v);
                return;
        }
    }
}
