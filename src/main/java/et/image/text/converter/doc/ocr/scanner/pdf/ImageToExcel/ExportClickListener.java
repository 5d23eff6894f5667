/*
 * Click listener that forwards each click and its View to one of two static ExcelPreviewActivity
 * methods for the stored activity.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel;

import android.view.View;

public final class ExportClickListener implements View.OnClickListener {
    public ExportClickListener(ExcelPreviewActivity activity, int i) {
        super();
        this.criado = i;
        this.activity = activity;
    }

    // Selects which of the two actions this listener runs
    public final int criado;

    public final ExcelPreviewActivity activity;

    @Override
    public final void onClick(View v) {
        // Only 0 calls onExportClicked. Any other value, for example 1 or -3, calls
        // switchToViewMode.
        switch (criado) {
            case 0 -> ExcelPreviewActivity.onExportClicked(activity, v);
            default -> ExcelPreviewActivity.switchToViewMode(activity, v);
        }
    }
}
