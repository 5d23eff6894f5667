/*
 * Gives typed access to the views of the activity_preview_and_crop layout, so callers do not have
 * to look each one up by ID. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds every required child by ID and hands them all to the private constructor, and
 * it also accepts a tree that was inflated elsewhere. The root must be a ConstraintLayout and
 * every listed ID must be present, or bind throws and no binding is created. After that, an
 * instance only holds view references and keeps no other state.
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
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.appbar.AppBarLayout;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivityPreviewAndCropBinding implements ViewBinding {
  /**
   * Holds the same object as main. It is private and is exposed through getRoot, typed as the
   * ConstraintLayout subtype.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaxAdView bannerAdView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCounterMinus;

  @NonNull
  public final ImageView btnCounterPlus;

  @NonNull
  public final ImageView btnCrop;

  @NonNull
  public final LinearLayout btnScan;

  @NonNull
  public final ConstraintLayout layoutCounters;

  @NonNull
  public final ConstraintLayout layoutEmptyScreen;

  /**
   * Not looked up by ID: bind sets it to the root itself, so main and getRoot() return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textCounter;

  @NonNull
  public final TextView textTitleBar;

  @NonNull
  public final Toolbar toolbarcreate;

  /**
   * This is a ViewPager2, whereas the two result bindings use the older ViewPager widget.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPreviewAndCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbar,
      @NonNull MaxAdView bannerAdView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCounterMinus, @NonNull ImageView btnCounterPlus,
      @NonNull ImageView btnCrop, @NonNull LinearLayout btnScan,
      @NonNull ConstraintLayout layoutCounters, @NonNull ConstraintLayout layoutEmptyScreen,
      @NonNull ConstraintLayout main, @NonNull TextView textCounter,
      @NonNull TextView textTitleBar, @NonNull Toolbar toolbarcreate,
      @NonNull ViewPager2 viewPager) {
    // Only bind calls this constructor, and only after every lookup has succeeded, so none of the
    // fields can be null.
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.btnCounterMinus = btnCounterMinus;
    this.btnCounterPlus = btnCounterPlus;
    this.btnCrop = btnCrop;
    this.btnScan = btnScan;
    this.layoutCounters = layoutCounters;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.main = main;
    this.textCounter = textCounter;
    this.textTitleBar = textTitleBar;
    this.toolbarcreate = toolbarcreate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout return type holds because bind has already cast the root to that class.
    return rootView;
  }

  @NonNull
  public static ActivityPreviewAndCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewAndCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, even when attachToParent is true. The parent is given only
    // so the root's layout params are built for it, and attaching happens through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_preview_and_crop, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewAndCropBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id holds the view
    // that was not found. For example, if btnCrop is absent, the seven lookups before it succeed,
    // id is R.id.btnCrop, and the message names that entry.
    missingId: {
      id = R.id.adViewContainer;
      // findChildViewById returns null when no view under rootView has the ID. Its result is cast
      // to the declared type, so a view of another class with that ID fails with
      // ClassCastException rather than a null.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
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

      id = R.id.btnCounterMinus;
      ImageView btnCounterMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnCounterMinus == null) {
        break missingId;
      }

      id = R.id.btnCounterPlus;
      ImageView btnCounterPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnCounterPlus == null) {
        break missingId;
      }

      id = R.id.btnCrop;
      ImageView btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btnScan;
      LinearLayout btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.layoutCounters;
      ConstraintLayout layoutCounters = ViewBindings.findChildViewById(rootView, id);
      if (layoutCounters == null) {
        break missingId;
      }

      id = R.id.layoutEmptyScreen;
      ConstraintLayout layoutEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyScreen == null) {
        break missingId;
      }

      // The root is the main view, so no lookup is needed. If the root is not a ConstraintLayout,
      // the cast throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textCounter;
      TextView textCounter = ViewBindings.findChildViewById(rootView, id);
      if (textCounter == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have succeeded. rootView is passed twice, once as
      // the private root and once as main.
      return new ActivityPreviewAndCropBinding((ConstraintLayout) rootView, adViewContainer,
          appbar, bannerAdView, btnBack, btnCounterMinus, btnCounterPlus, btnCrop, btnScan,
          layoutCounters, layoutEmptyScreen, main, textCounter, textTitleBar, toolbarcreate,
          viewPager);
    }
    // getResourceName turns the numeric ID into its full name, in the form package:id/entry, so
    // the message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
