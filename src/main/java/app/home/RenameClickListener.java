/*
 * Opens a rename dialog for one file from its popup menu. It sets up dialog_rename, fills in the
 * title, the confirm text and the current name, and then wires the buttons. Confirm goes to
 * DialogConfirmClickListener with the file id, and cancel goes to DismissClickListener. The popup
 * is dismissed at the end, and the fragment supplies the context and resources.
 */
package app.home;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class RenameClickListener implements View.OnClickListener {

    public final FragmentHome fragment;
    public final long fileId;
    public final String name;
    public final PopupWindow popup;

    public RenameClickListener(long fileIdReceived, PopupWindow popupWindow, String nameReceived, FragmentHome fragmentHome) {
        fragment = fragmentHome;
        fileId = fileIdReceived;
        name = nameReceived;
        popup = popupWindow;
    }

    @Override
    public final void onClick(View p1) {
        FragmentHome f = this.fragment;
        K2.b_2 k1 = new K2.b_2(f.requireContext(), 2132017457);
        k1.d(R.layout.dialog_rename);
        androidx.appcompat.app.d_2 q1 = k1.c();
        // Each view is looked up on the object k1.c() returns and may be null, so every use below
        // is guarded. A missing EditText still reaches DialogConfirmClickListener, as null.
        TextView ok = q1.findViewById(R.id.positive_button);
        TextView canc = q1.findViewById(R.id.negative_button);
        TextView title = q1.findViewById(R.id.renameTitle);
        EditText editText = q1.findViewById(R.id.fileNameErrorViewHolder);
        if (title != null) {
            title.setText(f.getResources().getString(2131952220));
        }
        if (ok != null) {
            ok.setText(f.getResources().getString(2131952219));
        }
        if (editText != null) {
            editText.setText(name);
        }
        if (ok != null) {
            ok.setOnClickListener(new app.home.DialogConfirmClickListener(editText, q1, f, fileId));
        }
        if (canc != null) {
            canc.setOnClickListener(new app.home.DismissClickListener(q1, 0));
        }
        popup.dismiss();
    }
}
