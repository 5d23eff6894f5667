/*
 * Dismisses the dialog it was built with. Every action code takes a branch that dismisses, so
 * RenameClickListener passing 0 and ToolClickListener passing 1 behave the same.
 */
package app.home;

import android.view.View;

public final class DismissClickListener implements android.view.View.OnClickListener {

    public final int action;
    public final androidx.appcompat.app.d_2 dialog;

    public DismissClickListener(androidx.appcompat.app.d_2 dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View p1) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
