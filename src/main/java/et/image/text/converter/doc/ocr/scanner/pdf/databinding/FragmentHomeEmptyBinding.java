/*
 * Binds the fragment_home_empty layout to nine typed fields. inflate produces the tree and hands
 * it to bind. bind first wraps the banner view in a LayoutProBannerBinding, then finds the
 * remaining ids in a fixed order. The holder is built only when each lookup is non-null; the first
 * missing id is reported through a NullPointerException.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class FragmentHomeEmptyBinding implements ViewBinding {
  /**
   * Root view, cast to ConstraintLayout in bind and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; use its fields or its getRoot to reach the banner's
   * views.
   */
  public final LayoutProBannerBinding layoutBanner;

  public final LinearLayout layoutCamera;

  public final LinearLayout layoutDrive;

  public final LinearLayout layoutDropBox;

  public final LinearLayout layoutPhotos;

  public final ConstraintLayout layoutPickers;

  public final LinearLayout layoutUrl;

  public final View viewOne;

  public final View viewTwo;

  /**
   * Private so that every instance comes out of bind after its null checks.
   */
  private FragmentHomeEmptyBinding(ConstraintLayout rootView, LayoutProBannerBinding layoutBanner,
      LinearLayout layoutCamera, LinearLayout layoutDrive, LinearLayout layoutDropBox,
      LinearLayout layoutPhotos, ConstraintLayout layoutPickers, LinearLayout layoutUrl,
      View viewOne, View viewTwo) {
    this.rootView = rootView;
    this.layoutBanner = layoutBanner;
    this.layoutCamera = layoutCamera;
    this.layoutDrive = layoutDrive;
    this.layoutDropBox = layoutDropBox;
    this.layoutPhotos = layoutPhotos;
    this.layoutPickers = layoutPickers;
    this.layoutUrl = layoutUrl;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached (null parent, no attach), leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; if attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_home_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A failed lookup exits this block with id set to the failed id; the return at its end runs
    // only after all lookups succeed.
    missingId: {
      id = R.id.layoutBanner;
      // Stays a plain View because it only feeds LayoutProBannerBinding.bind; a null result breaks
      // out before that call.
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // The banner is the first lookup, so its binding and checks run before any other id here is
      // tried.
      LayoutProBannerBinding binding_layoutBanner = LayoutProBannerBinding.bind(layoutBanner);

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

      id = R.id.layoutPickers;
      ConstraintLayout layoutPickers = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickers == null) {
        break missingId;
      }

      id = R.id.layoutUrl;
      LinearLayout layoutUrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutUrl == null) {
        break missingId;
      }

      id = R.id.viewOne;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.viewTwo;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a ConstraintLayout.
      return new FragmentHomeEmptyBinding((ConstraintLayout) rootView, binding_layoutBanner,
          layoutCamera, layoutDrive, layoutDropBox, layoutPhotos, layoutPickers, layoutUrl, viewOne,
          viewTwo);
    }
    // Example: with layoutUrl absent, id holds R.id.layoutUrl, and the message reads "Missing
    // required view with ID: " followed by a name of the form package:id/layoutUrl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
