/*
 * Holds typed references to the views of the item_history layout, so a caller can reach the card,
 * icons, title and date of one history row without repeated lookups. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up each child id in a fixed order and
 * builds the holder only when all eight are found; otherwise it throws, naming the first absent
 * id. getRoot returns the ConstraintLayout the views were found under, and no field changes after
 * construction.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ItemHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgMoreOptions;

  @NonNull
  public final ImageView imgPinned;

  @NonNull
  public final ImageView imgScanned;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView viewLine;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardImage,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imgMoreOptions,
      @NonNull ImageView imgPinned, @NonNull ImageView imgScanned, @NonNull TextView textDate,
      @NonNull TextView textTitle, @NonNull ImageView viewLine) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.frameLayout = frameLayout;
    this.imgMoreOptions = imgMoreOptions;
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
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than the parent;
    // attaching, when asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the absent view. Example:
    // if cardImage is found but frame_layout is not, id equals R.id.frame_layout when control
    // reaches the throw below.
    missingId: {
      id = R.id.cardImage;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imgMoreOptions;
      ImageView imgMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreOptions == null) {
        break missingId;
      }

      id = R.id.imgPinned;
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

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemHistoryBinding((ConstraintLayout) rootView, cardImage, frameLayout,
          imgMoreOptions, imgPinned, imgScanned, textDate, textTitle, viewLine);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
