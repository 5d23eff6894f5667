/*
 * Runnable that runs one of two static ExcelPreviewActivity methods on the stored activity, picked
 * by criado when run() executes.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel;

public final class CallExcelFileTask implements Runnable {
    public CallExcelFileTask(ExcelPreviewActivity activity, int i) {
        super();
        this.criado = i;
        this.activity = activity;
    }

    // Selects which of the two actions this task runs
    public final int criado;

    public final ExcelPreviewActivity activity;

    @Override
    public final void run() {
        // Only 0 runs decrementCountersAndDismiss. Every other value, such as 1 or -1, falls to
        // dismissDialog.
        switch (criado) {
            case 0 -> ExcelPreviewActivity$callExcelFile$1.decrementCountersAndDismiss(activity);
            default -> ExcelPreviewActivity.dismissDialog(activity);
        }
    }
}
