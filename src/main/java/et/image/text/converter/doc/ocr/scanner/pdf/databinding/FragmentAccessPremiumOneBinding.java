/*
 * Gives typed access to the fragment_access_premium_one layout, a RelativeLayout root holding a
 * single ImageView with the id slider_one. Inflation through either overload ends in bind, which
 * finds that image or throws a NullPointerException naming its id.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class FragmentAccessPremiumOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sliderOne;

  private FragmentAccessPremiumOneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sliderOne) {
    this.rootView = rootView;
    this.sliderOne = sliderOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessPremiumOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessPremiumOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's root; when attachToParent is true, the
    // root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_access_premium_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessPremiumOneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.slider_one;
      ImageView sliderOne = ViewBindings.findChildViewById(rootView, id);
      if (sliderOne == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentAccessPremiumOneBinding((RelativeLayout) rootView, sliderOne);
    }
    // Only reached when slider_one is missing, so id still holds R.id.slider_one here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
