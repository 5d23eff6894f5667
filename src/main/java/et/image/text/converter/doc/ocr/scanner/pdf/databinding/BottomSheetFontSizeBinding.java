/*
 * Wraps the bottom_sheet_font_size layout in one object whose public final fields hold fourteen
 * child views found by id, with the ConstraintLayout root reached through getRoot. Callers either
 * inflate the layout through one of the two inflate overloads or hand an already inflated tree to
 * bind. Both paths end in bind, which does every lookup and calls the private constructor only
 * once all of them succeed. The instance holds these view references and no other state.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class BottomSheetFontSizeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind fills it with the view it was given, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final ImageView imgFontSize;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView txtFontLarge;

  @NonNull
  public final TextView txtFontSize;

  @NonNull
  public final TextView txtFontSmall;

  /**
   * The seven fields from here down are typed as plain View, so callers need a cast to use
   * anything beyond View methods.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewFive;

  @NonNull
  public final View viewFour;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewSix;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewTwo;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private BottomSheetFontSizeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnApply,
      @NonNull TextView btnReset, @NonNull ImageView imgFontSize, @NonNull SeekBar seekBar,
      @NonNull TextView txtFontLarge, @NonNull TextView txtFontSize, @NonNull TextView txtFontSmall,
      @NonNull View view, @NonNull View viewFive, @NonNull View viewFour, @NonNull View viewOne,
      @NonNull View viewSix, @NonNull View viewThree, @NonNull View viewTwo) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.imgFontSize = imgFontSize;
    this.seekBar = seekBar;
    this.txtFontLarge = txtFontLarge;
    this.txtFontSize = txtFontSize;
    this.txtFontSmall = txtFontSmall;
    this.view = view;
    this.viewFive = viewFive;
    this.viewFour = viewFour;
    this.viewOne = viewOne;
    this.viewSix = viewSix;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the inflater has no container from which to
    // build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the inflater can build layout params for the root, but always false for
    // attaching. Attaching is done by hand below so that bind receives the layout root itself, not
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.bottom_sheet_font_size, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first one that is absent. If both
   * btnReset and seekBar were missing, the error would name only btnReset.
   */
  @NonNull
  public static BottomSheetFontSizeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnApply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnReset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.imgFontSize;
      ImageView imgFontSize = ViewBindings.findChildViewById(rootView, id);
      if (imgFontSize == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txtFontLarge;
      TextView txtFontLarge = ViewBindings.findChildViewById(rootView, id);
      if (txtFontLarge == null) {
        break missingId;
      }

      id = R.id.txtFontSize;
      TextView txtFontSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFontSize == null) {
        break missingId;
      }

      id = R.id.txtFontSmall;
      TextView txtFontSmall = ViewBindings.findChildViewById(rootView, id);
      if (txtFontSmall == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewFive;
      View viewFive = ViewBindings.findChildViewById(rootView, id);
      if (viewFive == null) {
        break missingId;
      }

      id = R.id.viewFour;
      View viewFour = ViewBindings.findChildViewById(rootView, id);
      if (viewFour == null) {
        break missingId;
      }

      id = R.id.viewOne;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.viewSix;
      View viewSix = ViewBindings.findChildViewById(rootView, id);
      if (viewSix == null) {
        break missingId;
      }

      id = R.id.viewThree;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      id = R.id.viewTwo;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // The cast needs the root of the given tree to be a ConstraintLayout. Any other root type
      // ends in a ClassCastException here, after all lookups have passed.
      return new BottomSheetFontSizeBinding((ConstraintLayout) rootView, btnApply, btnReset,
          imgFontSize, seekBar, txtFontLarge, txtFontSize, txtFontSmall, view, viewFive, viewFour,
          viewOne, viewSix, viewThree, viewTwo);
    }
    // Reached only through a break. Turns the numeric id into its full resource name so the
    // exception text names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
