/*
 * Holds typed references to the main activity layout's views that carry ids, so callers reach them
 * as fields instead of repeating lookups. An instance comes from inflate, which builds
 * R.layout.activity_main, or from bind, which takes an already built root; both routes end in
 * bind. bind resolves each id in a fixed order and calls the private constructor only when every
 * lookup succeeded. The root must be a DuoDrawerLayout, and it is stored twice, as rootView and as
 * drawer. A single id that cannot be found stops binding with a NullPointerException naming that
 * id, so no partly filled instance is ever returned.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.appbar.AppBarLayout;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

/**
 * Final, with a private constructor, so instances come only from the static factories, and every
 * field is final and set exactly once.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the given root to this type, so a root
   * of another class fails with ClassCastException rather than reaching the constructor.
   */
  @NonNull
  private final DuoDrawerLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaxAdView bannerAdView;

  @NonNull
  public final ImageView btnAddFolder;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDrawerNotEmpty;

  @NonNull
  public final ImageView btnReorder;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final FrameLayout container;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root, not by an id lookup,
   * so it is not a separate child view.
   */
  @NonNull
  public final DuoDrawerLayout drawer;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgDarkMood;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final ImageView imgTools;

  /**
   * A nested binding rather than a view: bind finds the included view under R.id.layoutBanner and
   * wraps it with LayoutProBannerBinding.bind, so the banner's inner views are reached through
   * this field.
   */
  @NonNull
  public final LayoutProBannerBinding layoutBanner;

  @NonNull
  public final ConstraintLayout layoutBottomNav;

  @NonNull
  public final LinearLayout layoutHome;

  @NonNull
  public final RelativeLayout layoutNotEmpty;

  @NonNull
  public final LinearLayout layoutRecent;

  @NonNull
  public final LinearLayout layoutScan;

  @NonNull
  public final RelativeLayout layoutSearch;

  /**
   * Looked up under R.id.main like the other children; despite the name it is not the root, which
   * is rootView.
   */
  @NonNull
  public final CardView main;

  @NonNull
  public final RelativeLayout navDark;

  @NonNull
  public final LinearLayout navFeedback;

  @NonNull
  public final LinearLayout navHome;

  @NonNull
  public final LinearLayout navMoreApps;

  @NonNull
  public final LinearLayout navPricesAndPlan;

  @NonNull
  public final LinearLayout navPrivacy;

  @NonNull
  public final LinearLayout navRateUs;

  @NonNull
  public final LinearLayout navSetting;

  @NonNull
  public final LinearLayout navTerms;

  @NonNull
  public final LinearLayout navTools;

  @NonNull
  public final ConstraintLayout navTotalScan;

  @NonNull
  public final LinearLayout navWebsite;

  @NonNull
  public final SwitchCompat switchDarkMood;

  @NonNull
  public final TextView textAppBarNotEmpty;

  @NonNull
  public final TextView textDarkMood;

  @NonNull
  public final TextView textHome;

  @NonNull
  public final TextView textPricesPlans;

  @NonNull
  public final TextView textTools;

  @NonNull
  public final TextView textTotalScan;

  @NonNull
  public final TextView textTotalScanHeading;

  @NonNull
  public final Toolbar toolbarcreate;

  /**
   * The view-prefixed fields are typed as plain View, so bind accepts a view of any class under
   * these ids, while the narrower fields such as the ImageView ones throw ClassCastException in
   * bind if the layout places another class under their id.
   */
  @NonNull
  public final View viewDarkMood;

  @NonNull
  public final View viewFeedback;

  @NonNull
  public final View viewHome;

  @NonNull
  public final View viewMoreApps;

  @NonNull
  public final View viewPricesPlan;

  @NonNull
  public final View viewPrivacy;

  @NonNull
  public final View viewRateUs;

  @NonNull
  public final View viewSettings;

  @NonNull
  public final View viewTerms;

  @NonNull
  public final View viewTools;

  @NonNull
  public final View viewWebsite;

  /**
   * Does no checking of its own and is called only from bind, so the non-null annotations hold
   * because bind leaves its block before this call whenever any lookup returns null.
   */
  private ActivityMainBinding(@NonNull DuoDrawerLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbar,
      @NonNull MaxAdView bannerAdView, @NonNull ImageView btnAddFolder, @NonNull ImageView btnClose,
      @NonNull ImageView btnDrawerNotEmpty, @NonNull ImageView btnReorder,
      @NonNull ImageView btnSearch, @NonNull FrameLayout container, @NonNull DuoDrawerLayout drawer,
      @NonNull EditText edtSearch, @NonNull ImageView imgDarkMood, @NonNull ImageView imgHome,
      @NonNull ImageView imgScan, @NonNull ImageView imgTools,
      @NonNull LayoutProBannerBinding layoutBanner, @NonNull ConstraintLayout layoutBottomNav,
      @NonNull LinearLayout layoutHome, @NonNull RelativeLayout layoutNotEmpty,
      @NonNull LinearLayout layoutRecent, @NonNull LinearLayout layoutScan,
      @NonNull RelativeLayout layoutSearch, @NonNull CardView main, @NonNull RelativeLayout navDark,
      @NonNull LinearLayout navFeedback, @NonNull LinearLayout navHome,
      @NonNull LinearLayout navMoreApps, @NonNull LinearLayout navPricesAndPlan,
      @NonNull LinearLayout navPrivacy, @NonNull LinearLayout navRateUs,
      @NonNull LinearLayout navSetting, @NonNull LinearLayout navTerms,
      @NonNull LinearLayout navTools, @NonNull ConstraintLayout navTotalScan,
      @NonNull LinearLayout navWebsite, @NonNull SwitchCompat switchDarkMood,
      @NonNull TextView textAppBarNotEmpty, @NonNull TextView textDarkMood,
      @NonNull TextView textHome, @NonNull TextView textPricesPlans, @NonNull TextView textTools,
      @NonNull TextView textTotalScan, @NonNull TextView textTotalScanHeading,
      @NonNull Toolbar toolbarcreate, @NonNull View viewDarkMood, @NonNull View viewFeedback,
      @NonNull View viewHome, @NonNull View viewMoreApps, @NonNull View viewPricesPlan,
      @NonNull View viewPrivacy, @NonNull View viewRateUs, @NonNull View viewSettings,
      @NonNull View viewTerms, @NonNull View viewTools, @NonNull View viewWebsite) {
    // Plain reference stores: each field points at the live view in the tree, so changes made
    // through a field show up in the displayed layout.
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.bannerAdView = bannerAdView;
    this.btnAddFolder = btnAddFolder;
    this.btnClose = btnClose;
    this.btnDrawerNotEmpty = btnDrawerNotEmpty;
    this.btnReorder = btnReorder;
    this.btnSearch = btnSearch;
    this.container = container;
    this.drawer = drawer;
    this.edtSearch = edtSearch;
    this.imgDarkMood = imgDarkMood;
    this.imgHome = imgHome;
    this.imgScan = imgScan;
    this.imgTools = imgTools;
    this.layoutBanner = layoutBanner;
    this.layoutBottomNav = layoutBottomNav;
    this.layoutHome = layoutHome;
    this.layoutNotEmpty = layoutNotEmpty;
    this.layoutRecent = layoutRecent;
    this.layoutScan = layoutScan;
    this.layoutSearch = layoutSearch;
    this.main = main;
    this.navDark = navDark;
    this.navFeedback = navFeedback;
    this.navHome = navHome;
    this.navMoreApps = navMoreApps;
    this.navPricesAndPlan = navPricesAndPlan;
    this.navPrivacy = navPrivacy;
    this.navRateUs = navRateUs;
    this.navSetting = navSetting;
    this.navTerms = navTerms;
    this.navTools = navTools;
    this.navTotalScan = navTotalScan;
    this.navWebsite = navWebsite;
    this.switchDarkMood = switchDarkMood;
    this.textAppBarNotEmpty = textAppBarNotEmpty;
    this.textDarkMood = textDarkMood;
    this.textHome = textHome;
    this.textPricesPlans = textPricesPlans;
    this.textTools = textTools;
    this.textTotalScan = textTotalScan;
    this.textTotalScanHeading = textTotalScanHeading;
    this.toolbarcreate = toolbarcreate;
    this.viewDarkMood = viewDarkMood;
    this.viewFeedback = viewFeedback;
    this.viewHome = viewHome;
    this.viewMoreApps = viewMoreApps;
    this.viewPricesPlan = viewPricesPlan;
    this.viewPrivacy = viewPrivacy;
    this.viewRateUs = viewRateUs;
    this.viewSettings = viewSettings;
    this.viewTerms = viewTerms;
    this.viewTools = viewTools;
    this.viewWebsite = viewWebsite;
  }

  /**
   * Narrows the ViewBinding return type to DuoDrawerLayout; the result is the same object held in
   * drawer.
   */
  @Override
  @NonNull
  public DuoDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent,
   * since LayoutInflater builds them only when a parent is supplied.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_main and binds it; passing attachToParent as true requires a
   * non-null parent, because parent.addView is then called on it directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the new root rather than the parent; a non-null
    // parent is still used to build the root's layout params, and attaching, when asked for,
    // happens on the next step.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing id throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves every required id below rootView in the written order. For example, if btnClose is
   * missing, adViewContainer through btnAddFolder are found, id is set to R.id.btnClose, the
   * lookup returns null, the block is left, and the message names btnClose; ids after it are never
   * checked, so only the first missing view in this order is ever reported.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Success returns from inside this labeled block, so control reaches the code after its
    // closing brace only by a break, meaning a view was missing.
    missingId: {
      // id is assigned before each lookup so that, at any break, it holds exactly the id whose
      // lookup just failed.
      id = R.id.adViewContainer;
      // The generic lookup returns the type of the assignment target; a view of a different class
      // under this id throws ClassCastException here instead of taking the null path.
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

      id = R.id.btnAddFolder;
      ImageView btnAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFolder == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDrawerNotEmpty;
      ImageView btnDrawerNotEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawerNotEmpty == null) {
        break missingId;
      }

      id = R.id.btnReorder;
      ImageView btnReorder = ViewBindings.findChildViewById(rootView, id);
      if (btnReorder == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is taken by cast with no lookup and no change to id;
      // a root that is not a DuoDrawerLayout throws ClassCastException at this point, after the
      // lookups above have already run.
      DuoDrawerLayout drawer = (DuoDrawerLayout) rootView;

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgDarkMood;
      ImageView imgDarkMood = ViewBindings.findChildViewById(rootView, id);
      if (imgDarkMood == null) {
        break missingId;
      }

      id = R.id.imgHome;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.imgScan;
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.imgTools;
      ImageView imgTools = ViewBindings.findChildViewById(rootView, id);
      if (imgTools == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence matters here; its contents are typed
      // by the nested binding built next.
      id = R.id.layoutBanner;
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so this work is done even when a
      // later id turns out to be missing and bind throws.
      LayoutProBannerBinding binding_layoutBanner = LayoutProBannerBinding.bind(layoutBanner);

      id = R.id.layoutBottomNav;
      ConstraintLayout layoutBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomNav == null) {
        break missingId;
      }

      id = R.id.layoutHome;
      LinearLayout layoutHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutHome == null) {
        break missingId;
      }

      id = R.id.layoutNotEmpty;
      RelativeLayout layoutNotEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotEmpty == null) {
        break missingId;
      }

      id = R.id.layoutRecent;
      LinearLayout layoutRecent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecent == null) {
        break missingId;
      }

      id = R.id.layoutScan;
      LinearLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.main;
      CardView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.navDark;
      RelativeLayout navDark = ViewBindings.findChildViewById(rootView, id);
      if (navDark == null) {
        break missingId;
      }

      id = R.id.navFeedback;
      LinearLayout navFeedback = ViewBindings.findChildViewById(rootView, id);
      if (navFeedback == null) {
        break missingId;
      }

      id = R.id.navHome;
      LinearLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.navMoreApps;
      LinearLayout navMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (navMoreApps == null) {
        break missingId;
      }

      id = R.id.navPricesAndPlan;
      LinearLayout navPricesAndPlan = ViewBindings.findChildViewById(rootView, id);
      if (navPricesAndPlan == null) {
        break missingId;
      }

      id = R.id.navPrivacy;
      LinearLayout navPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (navPrivacy == null) {
        break missingId;
      }

      id = R.id.navRateUs;
      LinearLayout navRateUs = ViewBindings.findChildViewById(rootView, id);
      if (navRateUs == null) {
        break missingId;
      }

      id = R.id.navSetting;
      LinearLayout navSetting = ViewBindings.findChildViewById(rootView, id);
      if (navSetting == null) {
        break missingId;
      }

      id = R.id.navTerms;
      LinearLayout navTerms = ViewBindings.findChildViewById(rootView, id);
      if (navTerms == null) {
        break missingId;
      }

      id = R.id.navTools;
      LinearLayout navTools = ViewBindings.findChildViewById(rootView, id);
      if (navTools == null) {
        break missingId;
      }

      id = R.id.navTotalScan;
      ConstraintLayout navTotalScan = ViewBindings.findChildViewById(rootView, id);
      if (navTotalScan == null) {
        break missingId;
      }

      id = R.id.navWebsite;
      LinearLayout navWebsite = ViewBindings.findChildViewById(rootView, id);
      if (navWebsite == null) {
        break missingId;
      }

      id = R.id.switchDarkMood;
      SwitchCompat switchDarkMood = ViewBindings.findChildViewById(rootView, id);
      if (switchDarkMood == null) {
        break missingId;
      }

      id = R.id.textAppBarNotEmpty;
      TextView textAppBarNotEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textAppBarNotEmpty == null) {
        break missingId;
      }

      id = R.id.textDarkMood;
      TextView textDarkMood = ViewBindings.findChildViewById(rootView, id);
      if (textDarkMood == null) {
        break missingId;
      }

      id = R.id.textHome;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.textPricesPlans;
      TextView textPricesPlans = ViewBindings.findChildViewById(rootView, id);
      if (textPricesPlans == null) {
        break missingId;
      }

      id = R.id.textTools;
      TextView textTools = ViewBindings.findChildViewById(rootView, id);
      if (textTools == null) {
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

      // Toolbar here is the appcompat widget type from the imports, so a platform Toolbar under
      // this id would not match the field type.
      id = R.id.toolbarcreate;
      Toolbar toolbarcreate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarcreate == null) {
        break missingId;
      }

      id = R.id.viewDarkMood;
      View viewDarkMood = ViewBindings.findChildViewById(rootView, id);
      if (viewDarkMood == null) {
        break missingId;
      }

      id = R.id.viewFeedback;
      View viewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedback == null) {
        break missingId;
      }

      id = R.id.viewHome;
      View viewHome = ViewBindings.findChildViewById(rootView, id);
      if (viewHome == null) {
        break missingId;
      }

      id = R.id.viewMoreApps;
      View viewMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreApps == null) {
        break missingId;
      }

      id = R.id.viewPricesPlan;
      View viewPricesPlan = ViewBindings.findChildViewById(rootView, id);
      if (viewPricesPlan == null) {
        break missingId;
      }

      id = R.id.viewPrivacy;
      View viewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacy == null) {
        break missingId;
      }

      id = R.id.viewRateUs;
      View viewRateUs = ViewBindings.findChildViewById(rootView, id);
      if (viewRateUs == null) {
        break missingId;
      }

      id = R.id.viewSettings;
      View viewSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSettings == null) {
        break missingId;
      }

      id = R.id.viewTerms;
      View viewTerms = ViewBindings.findChildViewById(rootView, id);
      if (viewTerms == null) {
        break missingId;
      }

      id = R.id.viewTools;
      View viewTools = ViewBindings.findChildViewById(rootView, id);
      if (viewTools == null) {
        break missingId;
      }

      id = R.id.viewWebsite;
      View viewWebsite = ViewBindings.findChildViewById(rootView, id);
      if (viewWebsite == null) {
        break missingId;
      }

      // Casting rootView again yields the same object as drawer. Arguments must follow the
      // constructor's parameter order exactly; many share a type, such as the LinearLayout and
      // View ones, so a reordering would still compile while pointing fields at the wrong views.
      return new ActivityMainBinding((DuoDrawerLayout) rootView, adViewContainer, appbar,
          bannerAdView, btnAddFolder, btnClose, btnDrawerNotEmpty, btnReorder, btnSearch, container,
          drawer, edtSearch, imgDarkMood, imgHome, imgScan, imgTools, binding_layoutBanner,
          layoutBottomNav, layoutHome, layoutNotEmpty, layoutRecent, layoutScan, layoutSearch, main,
          navDark, navFeedback, navHome, navMoreApps, navPricesAndPlan, navPrivacy, navRateUs,
          navSetting, navTerms, navTools, navTotalScan, navWebsite, switchDarkMood,
          textAppBarNotEmpty, textDarkMood, textHome, textPricesPlans, textTools, textTotalScan,
          textTotalScanHeading, toolbarcreate, viewDarkMood, viewFeedback, viewHome, viewMoreApps,
          viewPricesPlan, viewPrivacy, viewRateUs, viewSettings, viewTerms, viewTools, viewWebsite);
    }
    // getResourceName turns the failing integer id into its full name in the form
    // package:type/entry, for example ending in id/btnClose, so the message names the view instead
    // of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return promise; the message is the
    // fixed prefix followed by the resolved id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
