/*
 * Adapts three ResultActivity callbacks to the single-argument ObjectFunction interface and picks
 * one by action code. The handler's return value is passed straight back.
 */
package app.ui.callbacks;

import app.functions.ObjectFunction;
import app.model.FileEntry;
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ResultActivity;

public final class ResultFunctionCallback implements ObjectFunction {
    public final int action;
    public final ResultActivity activity;

    public ResultFunctionCallback(ResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to the type the chosen handler needs: String for 0 and the default,
        // FileEntry for 1. An object of the wrong type throws ClassCastException.
        switch (this.action) {
            case 0:
                return ResultActivity.onTextResult(this.activity, (String) obj);
            case 1:
                return ResultActivity.onHistoryLoaded(this.activity, (FileEntry) obj);
            default:
                return ResultActivity.setTitleText(this.activity, (String) obj);
        }
    }
}
