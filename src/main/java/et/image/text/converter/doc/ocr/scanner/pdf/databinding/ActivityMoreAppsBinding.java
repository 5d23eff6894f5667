/*
 * Gives typed, final references to the views of the activity_more_apps layout. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child ID
 * in turn and creates the binding only when every one is found. The first missing ID stops the
 * lookup and is reported by its resource name. The private constructor sets every field once, so a
 * binding stays tied to the single tree it was built from.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.appbar.AppBarLayout;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivityMoreAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout layoutEmptyScreen;

  @NonNull
  public final LinearLayout layoutOtherAppsIndicators;

  /**
   * Not found by ID: bind casts the root view itself into this field, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textTitleBar;

  @NonNull
  public final Toolbar toolbarcreate;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMoreAppsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView btnBack, @NonNull ConstraintLayout layoutEmptyScreen,
      @NonNull LinearLayout layoutOtherAppsIndicators, @NonNull ConstraintLayout main,
      @NonNull TextView textTitleBar, @NonNull Toolbar toolbarcreate,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.layoutOtherAppsIndicators = layoutOtherAppsIndicators;
    this.main = main;
    this.textTitleBar = textTitleBar;
    this.toolbarcreate = toolbarcreate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added below instead, so parent only supplies
    // layout params. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreAppsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block. id keeps the last ID tried, so the message below
    // names the view that failed.
    missingId: {
      id = R.id.appbar;
      // Lookups run in alphabetical field order, so when several views are missing only the first
      // in that order is reported.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutEmptyScreen;
      ConstraintLayout layoutEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyScreen == null) {
        break missingId;
      }

      id = R.id.layoutOtherAppsIndicators;
      LinearLayout layoutOtherAppsIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherAppsIndicators == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, but only after the four
      // lookups above succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      return new ActivityMoreAppsBinding((ConstraintLayout) rootView, appbar, btnBack,
          layoutEmptyScreen, layoutOtherAppsIndicators, main, textTitleBar, toolbarcreate,
          viewPager);
    }
    // Example: with btnBack absent, id is R.id.btnBack and the message ends in a name like
    // package:id/btnBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
