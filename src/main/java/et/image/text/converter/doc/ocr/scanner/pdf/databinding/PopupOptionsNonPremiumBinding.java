/*
 * Binds the popup_options_non_premium layout: a LinearLayout root with ten required descendants.
 * These are four MaterialDividers, five LinearLayout option rows (layoutCamera, layoutDrive,
 * layoutDropBox, layoutPhotos, layoutURL) and a CardView, layoutPopupNoPremium. Both inflate
 * overloads pass the new root to bind. bind finds each descendant in a fixed order and builds the
 * binding only when all ten exist; otherwise it throws a NullPointerException naming the first
 * missing one.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class PopupOptionsNonPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialDivider divPopFive;

  @NonNull
  public final MaterialDivider divPopOne;

  @NonNull
  public final MaterialDivider divPopThree;

  @NonNull
  public final MaterialDivider divPopTwo;

  @NonNull
  public final LinearLayout layoutCamera;

  @NonNull
  public final LinearLayout layoutDrive;

  @NonNull
  public final LinearLayout layoutDropBox;

  @NonNull
  public final LinearLayout layoutPhotos;

  /**
   * Found below the root by child search like the other fields, so it is a separate view from the
   * LinearLayout root.
   */
  @NonNull
  public final CardView layoutPopupNoPremium;

  @NonNull
  public final LinearLayout layoutURL;

  private PopupOptionsNonPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialDivider divPopFive, @NonNull MaterialDivider divPopOne,
      @NonNull MaterialDivider divPopThree, @NonNull MaterialDivider divPopTwo,
      @NonNull LinearLayout layoutCamera, @NonNull LinearLayout layoutDrive,
      @NonNull LinearLayout layoutDropBox, @NonNull LinearLayout layoutPhotos,
      @NonNull CardView layoutPopupNoPremium, @NonNull LinearLayout layoutURL) {
    this.rootView = rootView;
    this.divPopFive = divPopFive;
    this.divPopOne = divPopOne;
    this.divPopThree = divPopThree;
    this.divPopTwo = divPopTwo;
    this.layoutCamera = layoutCamera;
    this.layoutDrive = layoutDrive;
    this.layoutDropBox = layoutDropBox;
    this.layoutPhotos = layoutPhotos;
    this.layoutPopupNoPremium = layoutPopupNoPremium;
    this.layoutURL = layoutURL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOptionsNonPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the popup root is built detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptionsNonPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that layout params come from the parent while adding is left
    // to addView. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_options_non_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptionsNonPremiumBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The search order is Five, One, Three, Two for the dividers, then the rows and card as
    // listed. If divPopOne and layoutPhotos were both missing, only divPopOne would be reported,
    // because the block exits at the first miss.
    missingId: {
      id = R.id.divPopFive;
      MaterialDivider divPopFive = ViewBindings.findChildViewById(rootView, id);
      if (divPopFive == null) {
        break missingId;
      }

      id = R.id.divPopOne;
      MaterialDivider divPopOne = ViewBindings.findChildViewById(rootView, id);
      if (divPopOne == null) {
        break missingId;
      }

      id = R.id.divPopThree;
      MaterialDivider divPopThree = ViewBindings.findChildViewById(rootView, id);
      if (divPopThree == null) {
        break missingId;
      }

      id = R.id.divPopTwo;
      MaterialDivider divPopTwo = ViewBindings.findChildViewById(rootView, id);
      if (divPopTwo == null) {
        break missingId;
      }

      id = R.id.layoutCamera;
      LinearLayout layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.layoutDrive;
      LinearLayout layoutDrive = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrive == null) {
        break missingId;
      }

      id = R.id.layoutDropBox;
      LinearLayout layoutDropBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutDropBox == null) {
        break missingId;
      }

      id = R.id.layoutPhotos;
      LinearLayout layoutPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotos == null) {
        break missingId;
      }

      id = R.id.layoutPopupNoPremium;
      CardView layoutPopupNoPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupNoPremium == null) {
        break missingId;
      }

      id = R.id.layoutURL;
      LinearLayout layoutURL = ViewBindings.findChildViewById(rootView, id);
      if (layoutURL == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires a LinearLayout root and throws
      // ClassCastException for any other type.
      return new PopupOptionsNonPremiumBinding((LinearLayout) rootView, divPopFive, divPopOne,
          divPopThree, divPopTwo, layoutCamera, layoutDrive, layoutDropBox, layoutPhotos,
          layoutPopupNoPremium, layoutURL);
    }
    // getResourceName converts the failed integer ID into a resource name so the message points at
    // the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
