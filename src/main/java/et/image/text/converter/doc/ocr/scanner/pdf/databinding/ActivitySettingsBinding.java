/*
 * Binds the activity_settings layout to typed view references. Either inflate method builds the
 * view tree and passes its root to bind. bind looks up each required child by resource ID and
 * hands the results to the private constructor. The lookups run in a fixed order, and the first
 * one that returns null stops the bind with a NullPointerException naming that ID, so a binding
 * object exists only when every view field is non-null. The root must be a ConstraintLayout, and
 * it is stored twice: as rootView for getRoot and as the public field main. Each call to inflate
 * or bind produces a new, independent object.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.divider.MaterialDivider;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

/**
 * The constructor is private, so the only way to get an instance is through bind, either directly
 * or through inflate. Every field is final, so the view references are fixed for the object's
 * lifetime and never re-resolved, even if the view tree changes later.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout. It stays private and is exposed
   * through getRoot to meet the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A MaxAdView from the AppLovin mediation library. bind looks it up by ID like any other child
   * and treats it as required, so a layout without it fails to bind.
   */
  @NonNull
  public final MaxAdView bannerAdView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialDivider divDarkMood;

  @NonNull
  public final MaterialDivider divMoreApps;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView imgDarkMood;

  @NonNull
  public final ImageView imgMoreApps;

  @NonNull
  public final ImageView imgMoreAppsNext;

  @NonNull
  public final ImageView imgPro;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final ImageView imgScansForward;

  @NonNull
  public final ConstraintLayout layoutDarkMood;

  @NonNull
  public final ConstraintLayout layoutEmptyScreen;

  @NonNull
  public final LinearLayout layoutFeedBack;

  @NonNull
  public final LinearLayout layoutLinks;

  @NonNull
  public final ConstraintLayout layoutMoreApps;

  @NonNull
  public final LinearLayout layoutPrivacyPolicy;

  @NonNull
  public final ConstraintLayout layoutPro;

  @NonNull
  public final LinearLayout layoutRateUs;

  @NonNull
  public final ConstraintLayout layoutTotalScan;

  @NonNull
  public final LinearLayout layoutWebsite;

  /**
   * Not looked up by ID. bind fills it by casting the root view, so main and getRoot always return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialDivider materialDivider;

  /**
   * Holds only the view reference. Any checked state or listener has to be set by the code that
   * uses this binding.
   */
  @NonNull
  public final SwitchCompat switchAutoBackup;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textDarkMood;

  @NonNull
  public final TextView textMoreApps;

  @NonNull
  public final TextView textPro;

  @NonNull
  public final TextView textTitleBar;

  @NonNull
  public final TextView textTotalScan;

  @NonNull
  public final TextView textTotalScanHeading;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final Toolbar toolbarcreate;

  /**
   * Stores the references without checking them. The non-null guarantee comes from bind, which
   * only reaches this call after every lookup has succeeded.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbar,
      @NonNull MaxAdView bannerAdView, @NonNull ImageView btnBack,
      @NonNull MaterialDivider divDarkMood, @NonNull MaterialDivider divMoreApps,
      @NonNull ImageView imgAppIcon, @NonNull ImageView imgDarkMood, @NonNull ImageView imgMoreApps,
      @NonNull ImageView imgMoreAppsNext, @NonNull ImageView imgPro, @NonNull ImageView imgScan,
      @NonNull ImageView imgScansForward, @NonNull ConstraintLayout layoutDarkMood,
      @NonNull ConstraintLayout layoutEmptyScreen, @NonNull LinearLayout layoutFeedBack,
      @NonNull LinearLayout layoutLinks, @NonNull ConstraintLayout layoutMoreApps,
      @NonNull LinearLayout layoutPrivacyPolicy, @NonNull ConstraintLayout layoutPro,
      @NonNull LinearLayout layoutRateUs, @NonNull ConstraintLayout layoutTotalScan,
      @NonNull LinearLayout layoutWebsite, @NonNull ConstraintLayout main,
      @NonNull MaterialDivider materialDivider, @NonNull SwitchCompat switchAutoBackup,
      @NonNull TextView textAppName, @NonNull TextView textDarkMood, @NonNull TextView textMoreApps,
      @NonNull TextView textPro, @NonNull TextView textTitleBar, @NonNull TextView textTotalScan,
      @NonNull TextView textTotalScanHeading, @NonNull TextView textVersion,
      @NonNull Toolbar toolbarcreate) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.divDarkMood = divDarkMood;
    this.divMoreApps = divMoreApps;
    this.imgAppIcon = imgAppIcon;
    this.imgDarkMood = imgDarkMood;
    this.imgMoreApps = imgMoreApps;
    this.imgMoreAppsNext = imgMoreAppsNext;
    this.imgPro = imgPro;
    this.imgScan = imgScan;
    this.imgScansForward = imgScansForward;
    this.layoutDarkMood = layoutDarkMood;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.layoutFeedBack = layoutFeedBack;
    this.layoutLinks = layoutLinks;
    this.layoutMoreApps = layoutMoreApps;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutPro = layoutPro;
    this.layoutRateUs = layoutRateUs;
    this.layoutTotalScan = layoutTotalScan;
    this.layoutWebsite = layoutWebsite;
    this.main = main;
    this.materialDivider = materialDivider;
    this.switchAutoBackup = switchAutoBackup;
    this.textAppName = textAppName;
    this.textDarkMood = textDarkMood;
    this.textMoreApps = textMoreApps;
    this.textPro = textPro;
    this.textTitleBar = textTitleBar;
    this.textTotalScan = textTotalScan;
    this.textTotalScanHeading = textTotalScanHeading;
    this.textVersion = textVersion;
    this.toolbarcreate = toolbarcreate;
  }

  /**
   * Returns the exact view passed to bind, or the one inflate created. An activity can pass it to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater cannot resolve
   * the root element's layout_ attributes against a container, so the caller must supply layout
   * params when adding the view elsewhere.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree, attaches it to parent only if asked, and then binds it. Any missing child or
   * wrong root type surfaces as an exception from bind.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater create LayoutParams that
    // suit parent, and it returns the inflated root rather than parent. That return value is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that is already inflated, such as one from an activity or fragment. The view's
   * class decides the result: a non-ConstraintLayout root fails with ClassCastException at the
   * cast to main, after all earlier lookups have passed.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // A successful run returns from inside this block. The code after the block runs only after a
    // break, and by then id holds the ID of the first lookup that failed.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself.
      // For example, if btnBack and textVersion were both absent, the error would name btnBack,
      // because it is checked earlier.
      id = R.id.adViewContainer;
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

      id = R.id.divDarkMood;
      MaterialDivider divDarkMood = ViewBindings.findChildViewById(rootView, id);
      if (divDarkMood == null) {
        break missingId;
      }

      id = R.id.divMoreApps;
      MaterialDivider divMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (divMoreApps == null) {
        break missingId;
      }

      id = R.id.imgAppIcon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.imgDarkMood;
      ImageView imgDarkMood = ViewBindings.findChildViewById(rootView, id);
      if (imgDarkMood == null) {
        break missingId;
      }

      id = R.id.imgMoreApps;
      ImageView imgMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreApps == null) {
        break missingId;
      }

      id = R.id.imgMoreAppsNext;
      ImageView imgMoreAppsNext = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreAppsNext == null) {
        break missingId;
      }

      id = R.id.imgPro;
      ImageView imgPro = ViewBindings.findChildViewById(rootView, id);
      if (imgPro == null) {
        break missingId;
      }

      id = R.id.imgScan;
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.imgScansForward;
      ImageView imgScansForward = ViewBindings.findChildViewById(rootView, id);
      if (imgScansForward == null) {
        break missingId;
      }

      id = R.id.layoutDarkMood;
      ConstraintLayout layoutDarkMood = ViewBindings.findChildViewById(rootView, id);
      if (layoutDarkMood == null) {
        break missingId;
      }

      id = R.id.layoutEmptyScreen;
      ConstraintLayout layoutEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyScreen == null) {
        break missingId;
      }

      id = R.id.layoutFeedBack;
      LinearLayout layoutFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedBack == null) {
        break missingId;
      }

      id = R.id.layoutLinks;
      LinearLayout layoutLinks = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinks == null) {
        break missingId;
      }

      id = R.id.layoutMoreApps;
      ConstraintLayout layoutMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreApps == null) {
        break missingId;
      }

      id = R.id.layoutPrivacyPolicy;
      LinearLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.layoutPro;
      ConstraintLayout layoutPro = ViewBindings.findChildViewById(rootView, id);
      if (layoutPro == null) {
        break missingId;
      }

      id = R.id.layoutRateUs;
      LinearLayout layoutRateUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateUs == null) {
        break missingId;
      }

      id = R.id.layoutTotalScan;
      ConstraintLayout layoutTotalScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalScan == null) {
        break missingId;
      }

      id = R.id.layoutWebsite;
      LinearLayout layoutWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebsite == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, because findChildViewById skips
      // the root itself. This step does not change id, so a failure in the lookup that follows
      // still reports materialDivider.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.materialDivider;
      MaterialDivider materialDivider = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
        break missingId;
      }

      id = R.id.switchAutoBackup;
      SwitchCompat switchAutoBackup = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoBackup == null) {
        break missingId;
      }

      id = R.id.textAppName;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.textDarkMood;
      TextView textDarkMood = ViewBindings.findChildViewById(rootView, id);
      if (textDarkMood == null) {
        break missingId;
      }

      id = R.id.textMoreApps;
      TextView textMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (textMoreApps == null) {
        break missingId;
      }

      id = R.id.textPro;
      TextView textPro = ViewBindings.findChildViewById(rootView, id);
      if (textPro == null) {
        break missingId;
      }

      id = R.id.textTitleBar;
      TextView textTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (textTitleBar == null) {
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

      id = R.id.textVersion;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.toolbarcreate;
      Toolbar toolbarcreate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarcreate == null) {
        break missingId;
      }

      // Reached only when every lookup has returned non-null. The root is cast again for the
      // rootView parameter, and main is passed as its own argument.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, adViewContainer, appbar,
          bannerAdView, btnBack, divDarkMood, divMoreApps, imgAppIcon, imgDarkMood, imgMoreApps,
          imgMoreAppsNext, imgPro, imgScan, imgScansForward, layoutDarkMood, layoutEmptyScreen,
          layoutFeedBack, layoutLinks, layoutMoreApps, layoutPrivacyPolicy, layoutPro, layoutRateUs,
          layoutTotalScan, layoutWebsite, main, materialDivider, switchAutoBackup, textAppName,
          textDarkMood, textMoreApps, textPro, textTitleBar, textTotalScan, textTotalScanHeading,
          textVersion, toolbarcreate);
    }
    // Resources.getResourceName turns the numeric ID into a full name of the form
    // package:type/entry, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops the caller from getting a binding that has null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
