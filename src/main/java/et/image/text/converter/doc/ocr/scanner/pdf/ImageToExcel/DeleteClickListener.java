/*
 * Click listener that forwards each click and its View to one of two static ExcelPreviewActivity
 * methods, using the activity stored at construction.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public DeleteClickListener(ExcelPreviewActivity activity, int i) {
        super();
        this.criado = i;
        this.activity = activity;
    }

    // Selects which of the two actions this listener runs
    public final int criado;

    public final ExcelPreviewActivity activity;

    @Override
    public final void onClick(View v) {
        // Only 0 calls onEditClicked. Any other value, for example 1 or 7, calls onCloseClicked.
        switch (criado) {
            case 0 -> ExcelPreviewActivity.onEditClicked(activity, v);
            default -> ExcelPreviewActivity.onCloseClicked(activity, v);
        }
    }
}
