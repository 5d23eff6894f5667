/*
 * Gives typed access to the views of the dialog_limit_scans layout, whose root is a
 * ConstraintLayout holding a Lottie animation, a buy button text, a close image, a nested
 * ConstraintLayout and three text views. Both inflate overloads inflate the layout and hand its
 * root to bind, and bind can also be called directly on a view that is already inflated. bind
 * checks every required id up front, so each public field is non-null once an instance exists.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class DialogLimitScansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ConstraintLayout layoutTotalScan;

  @NonNull
  public final TextView textConversion;

  @NonNull
  public final TextView textTotalScan;

  @NonNull
  public final TextView textTotalScanHeading;

  /**
   * Private so that instances only come from bind, after every view has been found.
   */
  private DialogLimitScansBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView btnBuy,
      @NonNull ImageView imgClose, @NonNull ConstraintLayout layoutTotalScan,
      @NonNull TextView textConversion, @NonNull TextView textTotalScan,
      @NonNull TextView textTotalScanHeading) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnBuy = btnBuy;
    this.imgClose = imgClose;
    this.layoutTotalScan = layoutTotalScan;
    this.textConversion = textConversion;
    this.textTotalScan = textTotalScan;
    this.textTotalScanHeading = textTotalScanHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitScansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitScansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root instead of the parent,
    // which is what bind needs; parent still supplies layout params, and attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_limit_scans, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitScansBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the missing
    // view's id; if btnBuy is absent, for instance, the exception names the resource of
    // R.id.btnBuy.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutTotalScan;
      ConstraintLayout layoutTotalScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalScan == null) {
        break missingId;
      }

      id = R.id.textConversion;
      TextView textConversion = ViewBindings.findChildViewById(rootView, id);
      if (textConversion == null) {
        break missingId;
      }

      id = R.id.textTotalScan;
      TextView textTotalScan = ViewBindings.findChildViewById(rootView, id);
      if (textTotalScan == null) {
        break missingId;
      }

      id = R.id.textTotalScanHeading;
      TextView textTotalScanHeading = ViewBindings.findChildViewById(rootView, id);
      if (textTotalScanHeading == null) {
        break missingId;
      }

      // Reached only when all seven lookups return a view; the cast needs the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogLimitScansBinding((ConstraintLayout) rootView, animationView, btnBuy,
          imgClose, layoutTotalScan, textConversion, textTotalScan, textTotalScanHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
