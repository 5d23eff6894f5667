/*
 * Gives typed access to the fragment_export_three layout: a RelativeLayout root with one ImageView
 * under the id slider_one. Both inflate overloads lead to bind, which wraps the root and that
 * image or throws a NullPointerException naming slider_one.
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

public final class FragmentExportThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sliderOne;

  private FragmentExportThreeBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentExportThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's root; attaching with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_export_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportThreeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.slider_one;
      ImageView sliderOne = ViewBindings.findChildViewById(rootView, id);
      if (sliderOne == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentExportThreeBinding((RelativeLayout) rootView, sliderOne);
    }
    // id still holds R.id.slider_one, the only id looked up, so getResourceName gives a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
