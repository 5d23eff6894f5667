/*
 * Wraps the fragment_images view tree in a typed holder that exposes its ConstraintLayout root and
 * one ImageView, imageScanned. The inflate overloads create the tree and pass it to bind, which
 * can also take a tree inflated elsewhere. The private constructor is reached only after the
 * lookup succeeds.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class FragmentImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageScanned;

  private FragmentImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageScanned) {
    this.rootView = rootView;
    this.imageScanned = imageScanned;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params. Manual attaching
    // follows and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.imageScanned;
      // Returns null if no view under rootView carries this id, which sends control to the
      // exception below.
      ImageView imageScanned = ViewBindings.findChildViewById(rootView, id);
      if (imageScanned == null) {
        break missingId;
      }

      return new FragmentImagesBinding((ConstraintLayout) rootView, imageScanned);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
