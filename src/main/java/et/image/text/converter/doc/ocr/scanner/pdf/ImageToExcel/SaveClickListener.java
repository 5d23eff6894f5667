/*
 * Click listener that forwards each click and its View to one of two static ExcelPreviewActivity
 * methods for the stored activity.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel;

import android.view.View;

public final class SaveClickListener implements View.OnClickListener {
    public SaveClickListener(ExcelPreviewActivity activity, int i) {
        super();
        this.cri = i;
        this.activity = activity;
    }

    // Selects which of the two actions this listener runs
    public final int cri;

    public final ExcelPreviewActivity activity;

    @Override
    public final void onClick(View v) {
        // Only 0 calls onExcelTabClicked. Any other value, for example 1 or 2, calls
        // onShareClicked.
        switch (cri) {
            case 0 -> ExcelPreviewActivity.onExcelTabClicked(activity, v);
            default -> ExcelPreviewActivity.onShareClicked(activity, v);
        }
    }
}
