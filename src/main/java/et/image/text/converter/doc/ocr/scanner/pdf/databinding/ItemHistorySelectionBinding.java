/*
 * Binds the item_history_selection layout to six typed views under a ConstraintLayout root.
 * inflate creates the tree and passes it to bind. bind looks up each id in order and constructs
 * the holder only when all are found. Otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ItemHistorySelectionBinding implements ViewBinding {
  /**
   * Root of the item, cast to ConstraintLayout by bind and exposed through getRoot.
   */
  private final ConstraintLayout rootView;

  public final CardView cardImage;

  public final ImageView imgScanned;

  public final ImageView imgSelectAll;

  public final TextView textDate;

  public final TextView textTitle;

  public final ImageView viewLine;

  /**
   * Only bind calls this, after each view has passed its null check.
   */
  private ItemHistorySelectionBinding(ConstraintLayout rootView, CardView cardImage,
      ImageView imgScanned, ImageView imgSelectAll, TextView textDate, TextView textTitle,
      ImageView viewLine) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.imgScanned = imgScanned;
    this.imgSelectAll = imgSelectAll;
    this.textDate = textDate;
    this.textTitle = textTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent without being
    // added to it; the branch below adds it only when asked.
    View root = inflater.inflate(R.layout.item_history_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id throws from bind even after the root was added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemHistorySelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The first null lookup breaks here with its id kept; reaching the return means all six views
    // exist.
    missingId: {
      id = R.id.cardImage;
      // The typed assignment casts the result, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.imgScanned;
      ImageView imgScanned = ViewBindings.findChildViewById(rootView, id);
      if (imgScanned == null) {
        break missingId;
      }

      id = R.id.imgSelectAll;
      ImageView imgSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectAll == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      ImageView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemHistorySelectionBinding((ConstraintLayout) rootView, cardImage, imgScanned,
          imgSelectAll, textDate, textTitle, viewLine);
    }
    // Example: if imgSelectAll is absent, id still holds R.id.imgSelectAll, and the message ends
    // with a name like package:id/imgSelectAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
