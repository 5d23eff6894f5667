/*
 * Binds the dialog_custom_rating layout, whose root is a RelativeLayout rather than the
 * ConstraintLayout used by the other bindings here, so getRoot and the constructor use
 * RelativeLayout. bind finds fifteen children by id: a card, an inner ConstraintLayout, a close
 * image, a text button, five separate star images, and several text and image views. Both inflate
 * overloads build the tree and pass it to bind. The object is made only when all fifteen lookups
 * succeed.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class DialogCustomRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView closeBox;

  @NonNull
  public final TextView giveButton;

  @NonNull
  public final ImageView imageView3;

  /**
   * A ConstraintLayout nested below the RelativeLayout root and found by id like any other child;
   * it is not the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView reviewtext;

  /**
   * The five stars are separate ImageView fields, not an array, so code that treats them as a row
   * must name each one. star1 maps to the id star_1, and so on through star5 and star_5.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textBestCanGet;

  @NonNull
  public final TextView textviewOne;

  @NonNull
  public final TextView textviewTwo;

  /**
   * Private; its sixteen parameters follow bind's lookup order, with the root first.
   */
  private DialogCustomRatingBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView2,
      @NonNull ImageView closeBox, @NonNull TextView giveButton, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout layout, @NonNull TextView reviewtext, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5, @NonNull TextView textAppName, @NonNull TextView textBestCanGet,
      @NonNull TextView textviewOne, @NonNull TextView textviewTwo) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.closeBox = closeBox;
    this.giveButton = giveButton;
    this.imageView3 = imageView3;
    this.layout = layout;
    this.reviewtext = reviewtext;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.textAppName = textAppName;
    this.textBestCanGet = textBestCanGet;
    this.textviewOne = textviewOne;
    this.textviewTwo = textviewTwo;
  }

  /**
   * Returns RelativeLayout, a narrower type than the View declared by the ViewBinding interface,
   * which Java allows for an override.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params and never attaches here, so bind receives
    // the RelativeLayout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_custom_rating, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomRatingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups start with cardView2 and end with textview_two. A layout missing several of these
      // views reports only the first in this order, so fixing one can reveal the next on a later
      // run.
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      // The ids use underscores, such as close_box and star_1, while the fields use camel case.
      // Renaming a view in the layout changes the constant that must be looked up here.
      id = R.id.close_box;
      ImageView closeBox = ViewBindings.findChildViewById(rootView, id);
      if (closeBox == null) {
        break missingId;
      }

      id = R.id.give_button;
      TextView giveButton = ViewBindings.findChildViewById(rootView, id);
      if (giveButton == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.reviewtext;
      TextView reviewtext = ViewBindings.findChildViewById(rootView, id);
      if (reviewtext == null) {
        break missingId;
      }

      id = R.id.star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.textAppName;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.textBestCanGet;
      TextView textBestCanGet = ViewBindings.findChildViewById(rootView, id);
      if (textBestCanGet == null) {
        break missingId;
      }

      id = R.id.textview_one;
      TextView textviewOne = ViewBindings.findChildViewById(rootView, id);
      if (textviewOne == null) {
        break missingId;
      }

      id = R.id.textview_two;
      TextView textviewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textviewTwo == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A layout whose top element is another type fails here
      // with ClassCastException even though every child was found.
      return new DialogCustomRatingBinding((RelativeLayout) rootView, cardView2, closeBox,
          giveButton, imageView3, layout, reviewtext, star1, star2, star3, star4, star5, textAppName,
          textBestCanGet, textviewOne, textviewTwo);
    }
    // Converts the id of the first missing view to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
