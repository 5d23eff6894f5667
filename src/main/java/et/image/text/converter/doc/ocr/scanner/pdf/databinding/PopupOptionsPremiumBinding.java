/*
 * Binds the popup_options_premium layout: a LinearLayout root with six required descendants. These
 * are two MaterialDividers, a CardView (layoutPopupPremium) and three LinearLayout rows
 * (layoutDrivePremium, layoutDropBoxPremium, layoutURLPremium). inflate builds the tree and hands
 * its root to bind. bind searches below the root for each view in order and builds the binding
 * only when all six are present; otherwise it throws a NullPointerException naming the first
 * absent ID.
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

public final class PopupOptionsPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialDivider divPopOnePremium;

  @NonNull
  public final MaterialDivider divPopTwoPremium;

  @NonNull
  public final LinearLayout layoutDrivePremium;

  @NonNull
  public final LinearLayout layoutDropBoxPremium;

  /**
   * A descendant found by child search, distinct from the LinearLayout that getRoot returns.
   */
  @NonNull
  public final CardView layoutPopupPremium;

  @NonNull
  public final LinearLayout layoutURLPremium;

  private PopupOptionsPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialDivider divPopOnePremium, @NonNull MaterialDivider divPopTwoPremium,
      @NonNull LinearLayout layoutDrivePremium, @NonNull LinearLayout layoutDropBoxPremium,
      @NonNull CardView layoutPopupPremium, @NonNull LinearLayout layoutURLPremium) {
    this.rootView = rootView;
    this.divPopOnePremium = divPopOnePremium;
    this.divPopTwoPremium = divPopTwoPremium;
    this.layoutDrivePremium = layoutDrivePremium;
    this.layoutDropBoxPremium = layoutDropBoxPremium;
    this.layoutPopupPremium = layoutPopupPremium;
    this.layoutURLPremium = layoutURLPremium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOptionsPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptionsPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; the explicit addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_options_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptionsPremiumBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the current lookup, so a break reports the view that failed. For example, if
    // layoutDropBoxPremium is absent, the two dividers and layoutDrivePremium are found first, the
    // message names layoutDropBoxPremium, and the card and URL row are never searched.
    missingId: {
      id = R.id.divPopOnePremium;
      MaterialDivider divPopOnePremium = ViewBindings.findChildViewById(rootView, id);
      if (divPopOnePremium == null) {
        break missingId;
      }

      id = R.id.divPopTwoPremium;
      MaterialDivider divPopTwoPremium = ViewBindings.findChildViewById(rootView, id);
      if (divPopTwoPremium == null) {
        break missingId;
      }

      id = R.id.layoutDrivePremium;
      LinearLayout layoutDrivePremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrivePremium == null) {
        break missingId;
      }

      id = R.id.layoutDropBoxPremium;
      LinearLayout layoutDropBoxPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutDropBoxPremium == null) {
        break missingId;
      }

      id = R.id.layoutPopupPremium;
      CardView layoutPopupPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupPremium == null) {
        break missingId;
      }

      id = R.id.layoutURLPremium;
      LinearLayout layoutURLPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutURLPremium == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires a LinearLayout root and
      // throws ClassCastException for any other view type.
      return new PopupOptionsPremiumBinding((LinearLayout) rootView, divPopOnePremium,
          divPopTwoPremium, layoutDrivePremium, layoutDropBoxPremium, layoutPopupPremium,
          layoutURLPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
