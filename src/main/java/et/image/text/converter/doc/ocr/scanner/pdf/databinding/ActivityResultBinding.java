/*
 * Gives typed access to the views of the activity_result layout. The inflate overloads build the
 * view tree and pass its root to bind. bind searches it for twenty required children by ID and
 * then calls the private constructor. The root is used directly as main and must be a
 * ConstraintLayout. Any missing ID stops binding with an exception that names it. The view set is
 * the same as in the saved-result binding plus constraintLayout3, and the pager is the older
 * androidx ViewPager rather than ViewPager2.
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
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.appbar.AppBarLayout;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivityResultBinding implements ViewBinding {
  /**
   * The same object as main. It is private and returned only through getRoot.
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
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnCounterMinus;

  @NonNull
  public final ImageView btnCounterPlus;

  @NonNull
  public final LinearLayout btnExport;

  @NonNull
  public final ImageView btnPin;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnSize;

  @NonNull
  public final ImageView btnTranslate;

  /**
   * Required like every other field: if the layout does not have this ID, bind fails, even though
   * no other shown code refers to the view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout layoutCounters;

  @NonNull
  public final ConstraintLayout layoutEmptyScreen;

  @NonNull
  public final ConstraintLayout layoutFeatures;

  /**
   * Filled from the root itself rather than by an ID lookup, so it is always identical to
   * getRoot().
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
   * A ViewPager from androidx.viewpager, not ViewPager2. Callers therefore need a PagerAdapter,
   * not a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager viewpager;

  private ActivityResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbar,
      @NonNull MaxAdView bannerAdView, @NonNull ImageView btnBack, @NonNull ImageView btnCopy,
      @NonNull ImageView btnCounterMinus, @NonNull ImageView btnCounterPlus,
      @NonNull LinearLayout btnExport, @NonNull ImageView btnPin, @NonNull ImageView btnShare,
      @NonNull ImageView btnSize, @NonNull ImageView btnTranslate,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout layoutCounters,
      @NonNull ConstraintLayout layoutEmptyScreen, @NonNull ConstraintLayout layoutFeatures,
      @NonNull ConstraintLayout main, @NonNull TextView textCounter,
      @NonNull TextView textTitleBar, @NonNull Toolbar toolbarcreate,
      @NonNull ViewPager viewpager) {
    // Only bind calls this constructor, after all lookups have succeeded, so every field is
    // non-null from construction on.
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnCounterMinus = btnCounterMinus;
    this.btnCounterPlus = btnCounterPlus;
    this.btnExport = btnExport;
    this.btnPin = btnPin;
    this.btnShare = btnShare;
    this.btnSize = btnSize;
    this.btnTranslate = btnTranslate;
    this.constraintLayout3 = constraintLayout3;
    this.layoutCounters = layoutCounters;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.layoutFeatures = layoutFeatures;
    this.main = main;
    this.textCounter = textCounter;
    this.textTitleBar = textTitleBar;
    this.toolbarcreate = toolbarcreate;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout type is guaranteed by the cast bind performs before building the
    // instance.
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The parent only supplies layout params, and attaching is done
    // separately by addView so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding works the same whether or not the root was just added to a parent.
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block acts as a single exit for every failed lookup. Each step stores its ID in
    // id before searching, so after a break id names the first view not found. For example, if
    // constraintLayout3 is absent, the twelve lookups before it succeed and id ends up as
    // R.id.constraintLayout3.
    missingId: {
      id = R.id.adViewContainer;
      // Returns null when no view under rootView carries this ID. A view with the ID but of
      // another class fails at this assignment with ClassCastException.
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

      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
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

      id = R.id.btnExport;
      LinearLayout btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnPin;
      ImageView btnPin = ViewBindings.findChildViewById(rootView, id);
      if (btnPin == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnSize;
      ImageView btnSize = ViewBindings.findChildViewById(rootView, id);
      if (btnSize == null) {
        break missingId;
      }

      id = R.id.btnTranslate;
      ImageView btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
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

      id = R.id.layoutFeatures;
      ConstraintLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      // main needs no lookup because it is the root. A root of any other class throws
      // ClassCastException at this cast.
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

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all twenty lookups have returned views. rootView goes in twice, as the
      // root and as main.
      return new ActivityResultBinding((ConstraintLayout) rootView, adViewContainer, appbar,
          bannerAdView, btnBack, btnCopy, btnCounterMinus, btnCounterPlus, btnExport, btnPin,
          btnShare, btnSize, btnTranslate, constraintLayout3, layoutCounters, layoutEmptyScreen,
          layoutFeatures, main, textCounter, textTitleBar, toolbarcreate, viewpager);
    }
    // Converts the numeric ID into its full resource name, package:id/entry, so the error
    // identifies the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never returned partly filled: a missing view ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
