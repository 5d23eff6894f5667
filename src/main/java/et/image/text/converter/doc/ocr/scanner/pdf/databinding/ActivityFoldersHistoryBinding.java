/*
 * Gives typed access to the views of the activity_folders_history layout, so callers do not repeat
 * id lookups. Either inflate method builds the view tree and hands its root to bind. bind looks up
 * each required child by id in a fixed order, and the private constructor only stores what bind
 * found. The first id that cannot be found stops the lookups and becomes a NullPointerException
 * naming that resource. The root itself must be a ConstraintLayout, because it is cast and stored
 * both as the root and as main.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.appbar.AppBarLayout;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivityFoldersHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Banner view from the AppLovin MAX library, found by id like the plain views.
   */
  @NonNull
  public final MaxAdView bannerAdView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final ImageView imgNoDataArrow;

  @NonNull
  public final ImageView imgSelectAll;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final ConstraintLayout layoutEmptyScreen;

  @NonNull
  public final LinearLayout layoutExport;

  @NonNull
  public final ConstraintLayout layoutFeatures;

  @NonNull
  public final LinearLayout layoutFolder;

  @NonNull
  public final LinearLayout layoutScan;

  @NonNull
  public final LinearLayout layoutShare;

  /**
   * Not found by id: bind sets it to the root view cast to ConstraintLayout, so it always equals
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * List view for the history items; nothing here sets an adapter or layout manager, so that is
   * left to the caller.
   */
  @NonNull
  public final RecyclerView rclHistory;

  @NonNull
  public final TextView textSelectAll;

  @NonNull
  public final TextView textTitleBar;

  @NonNull
  public final Toolbar toolbarcreate;

  @NonNull
  public final View viewCopy;

  @NonNull
  public final View viewExport;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the fields are stored
   * without further checks.
   */
  private ActivityFoldersHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbar,
      @NonNull MaxAdView bannerAdView, @NonNull ImageView btnBack, @NonNull ImageView imgNoData,
      @NonNull ImageView imgNoDataArrow, @NonNull ImageView imgSelectAll,
      @NonNull LinearLayout layoutCopy, @NonNull LinearLayout layoutDelete,
      @NonNull ConstraintLayout layoutEmptyScreen, @NonNull LinearLayout layoutExport,
      @NonNull ConstraintLayout layoutFeatures, @NonNull LinearLayout layoutFolder,
      @NonNull LinearLayout layoutScan, @NonNull LinearLayout layoutShare,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rclHistory,
      @NonNull TextView textSelectAll, @NonNull TextView textTitleBar, @NonNull Toolbar toolbarcreate,
      @NonNull View viewCopy, @NonNull View viewExport, @NonNull View viewOne, @NonNull View viewTwo) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.imgNoData = imgNoData;
    this.imgNoDataArrow = imgNoDataArrow;
    this.imgSelectAll = imgSelectAll;
    this.layoutCopy = layoutCopy;
    this.layoutDelete = layoutDelete;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.layoutExport = layoutExport;
    this.layoutFeatures = layoutFeatures;
    this.layoutFolder = layoutFolder;
    this.layoutScan = layoutScan;
    this.layoutShare = layoutShare;
    this.main = main;
    this.rclHistory = rclHistory;
    this.textSelectAll = textSelectAll;
    this.textTitleBar = textTitleBar;
    this.toolbarcreate = toolbarcreate;
    this.viewCopy = viewCopy;
    this.viewExport = viewExport;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root is not yet part of any view
   * hierarchy.
   */
  @NonNull
  public static ActivityFoldersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityFoldersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when the caller asked to attach. With true,
    // LayoutInflater would return parent instead of the layout root, and bind would run on the
    // wrong view. Passing parent still lets the root's layout params be built for that parent
    // type.
    View root = inflater.inflate(R.layout.activity_folders_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the lookups on the layout root whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFoldersHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is the single failure path: any break skips the return and falls through
    // to the throw below, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup so that, on failure, it names the view that was missing
      // rather than an earlier one.
      id = R.id.adViewContainer;
      // Searches below rootView for the id and yields null when no such view exists, which is what
      // each following null check tests.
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

      id = R.id.imgNoData;
      ImageView imgNoData = ViewBindings.findChildViewById(rootView, id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.imgNoDataArrow;
      ImageView imgNoDataArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgNoDataArrow == null) {
        break missingId;
      }

      id = R.id.imgSelectAll;
      ImageView imgSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutCopy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutEmptyScreen;
      ConstraintLayout layoutEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyScreen == null) {
        break missingId;
      }

      id = R.id.layoutExport;
      LinearLayout layoutExport = ViewBindings.findChildViewById(rootView, id);
      if (layoutExport == null) {
        break missingId;
      }

      id = R.id.layoutFeatures;
      ConstraintLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      id = R.id.layoutFolder;
      LinearLayout layoutFolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutFolder == null) {
        break missingId;
      }

      id = R.id.layoutScan;
      LinearLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged. If the root is not a ConstraintLayout,
      // the cast throws ClassCastException here instead of the missing-id exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rclHistory;
      RecyclerView rclHistory = ViewBindings.findChildViewById(rootView, id);
      if (rclHistory == null) {
        break missingId;
      }

      id = R.id.textSelectAll;
      TextView textSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textSelectAll == null) {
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

      id = R.id.viewCopy;
      View viewCopy = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy == null) {
        break missingId;
      }

      id = R.id.viewExport;
      View viewExport = ViewBindings.findChildViewById(rootView, id);
      if (viewExport == null) {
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

      // The constructor is reached only when all the lookups above succeeded; rootView is passed
      // twice in effect, once as the root and once as main.
      return new ActivityFoldersHistoryBinding((ConstraintLayout) rootView, adViewContainer, appbar,
          bannerAdView, btnBack, imgNoData, imgNoDataArrow, imgSelectAll, layoutCopy, layoutDelete,
          layoutEmptyScreen, layoutExport, layoutFeatures, layoutFolder, layoutScan, layoutShare,
          main, rclHistory, textSelectAll, textTitleBar, toolbarcreate, viewCopy, viewExport,
          viewOne, viewTwo);
    }
    // Turns the failing numeric id into its full resource name, in the form package:id/entry. For
    // example, if the layoutScan lookup returned null, id is R.id.layoutScan and the message ends
    // with id/layoutScan.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
