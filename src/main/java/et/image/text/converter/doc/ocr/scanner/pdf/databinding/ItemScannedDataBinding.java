/*
 * Binds the item_scanned_data layout to six typed views under a ConstraintLayout root. inflate
 * builds the tree and always calls bind on its root. bind checks each id in a fixed order and
 * returns a holder only when all are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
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

public final class ItemScannedDataBinding implements ViewBinding {
  /**
   * Root of the item; bind casts it to ConstraintLayout, and getRoot hands it out.
   */
  private final ConstraintLayout rootView;

  public final CardView cardImage;

  public final ImageView imgPinned;

  public final ImageView imgScanned;

  public final TextView textDate;

  public final TextView textTitle;

  public final ImageView viewLine;

  /**
   * Private, so instances exist only after bind has found and null-checked every view.
   */
  private ItemScannedDataBinding(ConstraintLayout rootView, CardView cardImage, ImageView imgPinned,
      ImageView imgScanned, TextView textDate, TextView textTitle, ImageView viewLine) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.imgPinned = imgPinned;
    this.imgScanned = imgScanned;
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
  public static ItemScannedDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the null parent means parent-dependent layout attributes on the root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScannedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that attachment happens once, in the branch below; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scanned_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScannedDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Breaking out keeps id at the failed lookup; the return inside runs only when nothing is
    // missing.
    missingId: {
      id = R.id.cardImage;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.imgPinned;
      // A view with this id but a different class fails with ClassCastException on this assignment
      // rather than being treated as missing.
      ImageView imgPinned = ViewBindings.findChildViewById(rootView, id);
      if (imgPinned == null) {
        break missingId;
      }

      id = R.id.imgScanned;
      ImageView imgScanned = ViewBindings.findChildViewById(rootView, id);
      if (imgScanned == null) {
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

      // The root cast succeeds only when the layout's top element is a ConstraintLayout.
      return new ItemScannedDataBinding((ConstraintLayout) rootView, cardImage, imgPinned,
          imgScanned, textDate, textTitle, viewLine);
    }
    // Example: if imgPinned is missing, the break leaves id = R.id.imgPinned, so imgScanned and
    // the later ids are never tried, and the message names package:id/imgPinned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
