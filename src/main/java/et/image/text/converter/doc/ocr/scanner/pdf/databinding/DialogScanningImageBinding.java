/*
 * Gives typed access to the views of the dialog_scanning_image layout: a FrameLayout named
 * adLayout, a Lottie animation, an image, a text view and a plain View, all under a
 * ConstraintLayout root. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up the five ids in order and throws on the first one missing, so a built instance never
 * holds a null field.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class DialogScanningImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imgAnimation;

  @NonNull
  public final TextView textConversion;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View view;

  private DialogScanningImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull LottieAnimationView animationView,
      @NonNull ImageView imgAnimation, @NonNull TextView textConversion, @NonNull View view) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.animationView = animationView;
    this.imgAnimation = imgAnimation;
    this.textConversion = textConversion;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanningImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanningImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root itself; when attachment is
    // asked for, addView does it afterwards.
    View root = inflater.inflate(R.layout.dialog_scanning_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanningImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // Because id is updated before each findChildViewById call, a break leaves it holding the id
    // that failed, and the code after the block reports that one.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.imgAnimation;
      ImageView imgAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimation == null) {
        break missingId;
      }

      id = R.id.textConversion;
      TextView textConversion = ViewBindings.findChildViewById(rootView, id);
      if (textConversion == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All five views were found; the root must be a ConstraintLayout for this cast to succeed.
      return new DialogScanningImageBinding((ConstraintLayout) rootView, adLayout, animationView,
          imgAnimation, textConversion, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
