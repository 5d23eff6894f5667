/*
 * Wraps the activity_tools_home layout in a typed holder. The inflate methods build the view tree
 * from R.layout.activity_tools_home and pass its root to bind. bind looks up fifteen required
 * child ids in a fixed order and stores each result in a public final field. The banner subtree is
 * wrapped in its own LayoutProBannerBinding instead of being kept as a raw view. Each looked-up
 * view is checked for null before construction, and the first missing id stops binding with a
 * NullPointerException that names it.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivityToolsHomeBinding implements ViewBinding {
  /**
   * Top of the inflated tree, held as a ConstraintLayout because bind casts it to that type;
   * callers reach it only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout adViewContainer;

  public final AppBarLayout appbar;

  public final ImageView btnBack;

  /**
   * Holds a nested binding, not a view: the banner's views are reached through that binding's
   * fields and its root through its getRoot.
   */
  public final LayoutProBannerBinding layoutBanner;

  public final LinearLayout layoutCamera;

  public final LinearLayout layoutDrive;

  public final LinearLayout layoutDropBox;

  public final ConstraintLayout layoutEmptyScreen;

  public final LinearLayout layoutPhotos;

  public final ConstraintLayout layoutPickers;

  public final LinearLayout layoutUrl;

  public final TextView textTitleBar;

  public final Toolbar toolbarcreate;

  public final View viewOne;

  public final View viewTwo;

  /**
   * Private, so bind is the only way to get an instance; it only stores views that bind has
   * already found and checked.
   */
  private ActivityToolsHomeBinding(ConstraintLayout rootView, FrameLayout adViewContainer,
      AppBarLayout appbar, ImageView btnBack, LayoutProBannerBinding layoutBanner,
      LinearLayout layoutCamera, LinearLayout layoutDrive, LinearLayout layoutDropBox,
      ConstraintLayout layoutEmptyScreen, LinearLayout layoutPhotos,
      ConstraintLayout layoutPickers, LinearLayout layoutUrl, TextView textTitleBar,
      Toolbar toolbarcreate, View viewOne, View viewTwo) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.layoutBanner = layoutBanner;
    this.layoutCamera = layoutCamera;
    this.layoutDrive = layoutDrive;
    this.layoutDropBox = layoutDropBox;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.layoutPhotos = layoutPhotos;
    this.layoutPickers = layoutPickers;
    this.layoutUrl = layoutUrl;
    this.textTitleBar = textTitleBar;
    this.toolbarcreate = toolbarcreate;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_* attributes that need a parent, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout params and the next step adds the view. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_tools_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing id still throws even though the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityToolsHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Any failed lookup breaks out to the statement after this block with id still holding the
    // failed id; the return inside is reached only when every lookup succeeded.
    missingId: {
      id = R.id.adViewContainer;
      // The typed assignment casts the found view, so a view with this id but another class throws
      // ClassCastException here instead of breaking out.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutBanner;
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // Binding the banner here runs its checks before the later ids are looked up, so a failure
      // inside the banner subtree is raised ahead of, for example, a missing layoutCamera.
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

      id = R.id.layoutEmptyScreen;
      ConstraintLayout layoutEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyScreen == null) {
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

      id = R.id.textTitleBar;
      TextView textTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (textTitleBar == null) {
        break missingId;
      }

      id = R.id.toolbarcreate;
      Toolbar toolbarcreate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarcreate == null) {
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

      // The cast requires the layout's top element to be a ConstraintLayout; any other root class
      // throws ClassCastException.
      return new ActivityToolsHomeBinding((ConstraintLayout) rootView, adViewContainer, appbar,
          btnBack, binding_layoutBanner, layoutCamera, layoutDrive, layoutDropBox,
          layoutEmptyScreen, layoutPhotos, layoutPickers, layoutUrl, textTitleBar, toolbarcreate,
          viewOne, viewTwo);
    }
    // Example: if layoutDrive is absent, the break leaves id equal to R.id.layoutDrive,
    // getResourceName returns a name of the form package:id/layoutDrive, and the message ends with
    // that name. Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
