/*
 * Binds the fragment_data_not_empty layout to typed fields. inflate creates the tree and always
 * finishes in bind. bind looks up eight ids in order, wraps the banner view in a
 * LayoutProBannerBinding and builds the holder only if every lookup returns a view. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class FragmentDataNotEmptyBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to ConstraintLayout, and getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final FloatingActionButton btnCameraNonPremium;

  public final ImageView btnMorePremium;

  /**
   * Nested binding for the banner subtree, built from the raw view found under layoutBanner.
   */
  public final LayoutProBannerBinding layoutBanner;

  public final LinearLayout layoutCameraPremium;

  public final ConstraintLayout layoutFeaturesPremium;

  public final LinearLayout layoutPhotosPremium;

  public final RecyclerView rclFolders;

  public final RecyclerView rclHistory;

  /**
   * Reachable only from bind, which passes in views it has already checked.
   */
  private FragmentDataNotEmptyBinding(ConstraintLayout rootView,
      FloatingActionButton btnCameraNonPremium, ImageView btnMorePremium,
      LayoutProBannerBinding layoutBanner, LinearLayout layoutCameraPremium,
      ConstraintLayout layoutFeaturesPremium, LinearLayout layoutPhotosPremium,
      RecyclerView rclFolders, RecyclerView rclHistory) {
    this.rootView = rootView;
    this.btnCameraNonPremium = btnCameraNonPremium;
    this.btnMorePremium = btnMorePremium;
    this.layoutBanner = layoutBanner;
    this.layoutCameraPremium = layoutCameraPremium;
    this.layoutFeaturesPremium = layoutFeaturesPremium;
    this.layoutPhotosPremium = layoutPhotosPremium;
    this.rclFolders = rclFolders;
    this.rclHistory = rclHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataNotEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: parent is null, so the root's parent-dependent layout
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataNotEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false on purpose, because attachment is handled by the branch below.
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_data_not_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataNotEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The first null lookup jumps past this block carrying its id; falling through to the return
    // means all eight views were found.
    missingId: {
      id = R.id.btnCameraNonPremium;
      // A view with this id but a different class fails with ClassCastException on this assignment
      // rather than being treated as missing.
      FloatingActionButton btnCameraNonPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraNonPremium == null) {
        break missingId;
      }

      id = R.id.btnMorePremium;
      ImageView btnMorePremium = ViewBindings.findChildViewById(rootView, id);
      if (btnMorePremium == null) {
        break missingId;
      }

      id = R.id.layoutBanner;
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // The banner's own checks run at this point, so a failure inside the banner is raised before
      // layoutCameraPremium and the later ids are tried.
      LayoutProBannerBinding binding_layoutBanner = LayoutProBannerBinding.bind(layoutBanner);

      id = R.id.layoutCameraPremium;
      LinearLayout layoutCameraPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraPremium == null) {
        break missingId;
      }

      id = R.id.layoutFeaturesPremium;
      ConstraintLayout layoutFeaturesPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeaturesPremium == null) {
        break missingId;
      }

      id = R.id.layoutPhotosPremium;
      LinearLayout layoutPhotosPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotosPremium == null) {
        break missingId;
      }

      id = R.id.rclFolders;
      RecyclerView rclFolders = ViewBindings.findChildViewById(rootView, id);
      if (rclFolders == null) {
        break missingId;
      }

      id = R.id.rclHistory;
      RecyclerView rclHistory = ViewBindings.findChildViewById(rootView, id);
      if (rclHistory == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentDataNotEmptyBinding((ConstraintLayout) rootView, btnCameraNonPremium,
          btnMorePremium, binding_layoutBanner, layoutCameraPremium, layoutFeaturesPremium,
          layoutPhotosPremium, rclFolders, rclHistory);
    }
    // Example: if rclHistory is missing but every earlier id is present, id still equals
    // R.id.rclHistory here, and the message ends with a name like package:id/rclHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
