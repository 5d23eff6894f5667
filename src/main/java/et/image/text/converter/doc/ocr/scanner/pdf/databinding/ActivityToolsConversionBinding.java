/*
 * Gives typed access to the views of the tools-conversion layout: toolbar and title, a banner ad
 * container, an animation view, file name and icon, yes and cancel controls, and data and
 * empty-state layouts. Both inflate overloads produce the view tree and pass it to bind, the only
 * path to the private constructor. bind searches the tree for thirteen children by id in
 * declaration order and stops at the first that is absent, throwing a NullPointerException that
 * names it. A returned binding therefore has every field non-null, with main and getRoot both
 * giving the root ConstraintLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.appbar.AppBarLayout;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivityToolsConversionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaxAdView bannerAdView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final ConstraintLayout layoutEmptyScreen;

  /**
   * Holds the root itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textFileName;

  @NonNull
  public final TextView textTitleBar;

  @NonNull
  public final Toolbar toolbarcreate;

  /**
   * All fifteen arguments are non-null because bind calls this only after every lookup succeeded.
   */
  private ActivityToolsConversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull LottieAnimationView animationView,
      @NonNull AppBarLayout appbar, @NonNull MaxAdView bannerAdView, @NonNull ImageView btnBack,
      @NonNull TextView btnCancel, @NonNull TextView btnYes, @NonNull ImageView imgIcon,
      @NonNull ConstraintLayout layoutData, @NonNull ConstraintLayout layoutEmptyScreen,
      @NonNull ConstraintLayout main, @NonNull TextView textFileName,
      @NonNull TextView textTitleBar, @NonNull Toolbar toolbarcreate) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.animationView = animationView;
    this.appbar = appbar;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
    this.imgIcon = imgIcon;
    this.layoutData = layoutData;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.main = main;
    this.textFileName = textFileName;
    this.textTitleBar = textTitleBar;
    this.toolbarcreate = toolbarcreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolsConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if any, gives layout params, and addView below
    // attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tools_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolsConversionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the throw with id still set. For example, if
    // textFileName is absent, the ten lookups before it succeed, main is cast, and the exception
    // names textFileName; later views are never searched.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      MaxAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layoutData;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layoutEmptyScreen;
      ConstraintLayout layoutEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyScreen == null) {
        break missingId;
      }

      // Taken from the root by cast; a root that is not a ConstraintLayout throws
      // ClassCastException before textFileName is searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textFileName;
      TextView textFileName = ViewBindings.findChildViewById(rootView, id);
      if (textFileName == null) {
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

      // rootView fills both the private root and the public main.
      return new ActivityToolsConversionBinding((ConstraintLayout) rootView, adViewContainer,
          animationView, appbar, bannerAdView, btnBack, btnCancel, btnYes, imgIcon, layoutData,
          layoutEmptyScreen, main, textFileName, textTitleBar, toolbarcreate);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind declare nothing; a layout lacking a required id
    // fails at binding time rather than at later field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
