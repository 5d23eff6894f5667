/*
 * Binds the item_country_code layout, a ConstraintLayout root holding two required TextViews,
 * textCountryCode and textCountryName. inflate builds the view tree and attaches it only when
 * asked. bind finds both children by id before the private constructor stores them, and throws if
 * either is absent.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ItemCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final TextView textCountryName;

  private ItemCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textCountryCode, @NonNull TextView textCountryName) {
    this.rootView = rootView;
    this.textCountryCode = textCountryCode;
    this.textCountryName = textCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root. Attaching is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      // textCountryCode is checked first, so if both views are absent the error names
      // textCountryCode and textCountryName is never searched.
      id = R.id.textCountryCode;
      TextView textCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textCountryCode == null) {
        break missingId;
      }

      id = R.id.textCountryName;
      TextView textCountryName = ViewBindings.findChildViewById(rootView, id);
      if (textCountryName == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes only after both lookups, so a wrong root type
      // fails here with ClassCastException.
      return new ItemCountryCodeBinding((ConstraintLayout) rootView, textCountryCode,
          textCountryName);
    }
    // For example, a layout with no textCountryName view gives a message ending in
    // ":id/textCountryName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
