/*
 * Gives typed access to the fragment_convert_four layout, whose RelativeLayout root holds one
 * ImageView with the id slider_one. Callers inflate through either overload, both of which end in
 * bind, or call bind on a root they inflated themselves.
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

public final class FragmentConvertFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sliderOne;

  /**
   * Private so the only way to build an instance is bind, after slider_one has been found.
   */
  private FragmentConvertFourBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentConvertFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_convert_four, parent, false);
    // Attaching by hand keeps root as the inflated layout's root for bind; attachToParent true
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvertFourBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // There is only one lookup here, so a break always means slider_one is absent and the
    // exception names that id.
    missingId: {
      id = R.id.slider_one;
      ImageView sliderOne = ViewBindings.findChildViewById(rootView, id);
      if (sliderOne == null) {
        break missingId;
      }

      return new FragmentConvertFourBinding((RelativeLayout) rootView, sliderOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
