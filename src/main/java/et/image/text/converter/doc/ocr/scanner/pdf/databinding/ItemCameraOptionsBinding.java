/*
 * Binds the item_camera_options layout: a ConstraintLayout root and one required TextView under
 * the id textSingle. inflate builds the tree and can attach it to a parent; bind then checks the
 * single required child and builds the binding.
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

public final class ItemCameraOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, not a separate child, so layoutMain and getRoot() refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView textSingle;

  private ItemCameraOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMain, @NonNull TextView textSingle) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.textSingle = textSingle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_camera_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, so it can never reach the missing-view
      // path. A root that is not a ConstraintLayout throws ClassCastException here, before
      // textSingle is searched.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.textSingle;
      TextView textSingle = ViewBindings.findChildViewById(rootView, id);
      if (textSingle == null) {
        break missingId;
      }

      return new ItemCameraOptionsBinding((ConstraintLayout) rootView, layoutMain, textSingle);
    }
    // Only the textSingle lookup can break out, so when this runs the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
