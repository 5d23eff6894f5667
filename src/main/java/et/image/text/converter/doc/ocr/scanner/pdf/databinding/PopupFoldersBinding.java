/*
 * Wraps the popup_folders layout: a LinearLayout root holding four TextViews, textDelete,
 * textExport, textRenam and textShare. Both inflate paths end in bind, which finds each TextView
 * below the root in that order. A binding is built only when all four are present; otherwise a
 * NullPointerException names the first one missing.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class PopupFoldersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textExport;

  @NonNull
  public final TextView textRenam;

  @NonNull
  public final TextView textShare;

  private PopupFoldersBinding(@NonNull LinearLayout rootView, @NonNull TextView textDelete,
      @NonNull TextView textExport, @NonNull TextView textRenam, @NonNull TextView textShare) {
    this.rootView = rootView;
    this.textDelete = textDelete;
    this.textExport = textExport;
    this.textRenam = textRenam;
    this.textShare = textShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_folders, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFoldersBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups stop at the first miss. If textRenam is absent, id equals R.id.textRenam when the
    // break runs, so the exception names it even though textDelete and textExport were found and
    // textShare is never checked.
    missingId: {
      id = R.id.textDelete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.textExport;
      TextView textExport = ViewBindings.findChildViewById(rootView, id);
      if (textExport == null) {
        break missingId;
      }

      id = R.id.textRenam;
      TextView textRenam = ViewBindings.findChildViewById(rootView, id);
      if (textRenam == null) {
        break missingId;
      }

      id = R.id.textShare;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      return new PopupFoldersBinding((LinearLayout) rootView, textDelete, textExport, textRenam,
          textShare);
    }
    // Reached only by a break out of the block above; a successful bind returns before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
