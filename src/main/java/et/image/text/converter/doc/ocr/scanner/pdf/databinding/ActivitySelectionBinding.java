/*
 * Binds the views of the activity_selection layout to typed public fields, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds each required child by id in a fixed order and hands them all to the private
 * constructor; it can also be called directly on a tree that is already inflated. The object holds
 * nothing beyond these final references, and the root view must be a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivitySelectionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; the public field main points to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imgSelectAll;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final ConstraintLayout layoutEmptyScreen;

  @NonNull
  public final ConstraintLayout layoutFeatures;

  @NonNull
  public final LinearLayout layoutFolder;

  @NonNull
  public final LinearLayout layoutSelectAll;

  @NonNull
  public final LinearLayout layoutShare;

  /**
   * Not searched for like the other fields: bind casts the root view itself into this field, so
   * main and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rclHistory;

  @NonNull
  public final TextView textSelectAll;

  @NonNull
  public final TextView textTitleBar;

  @NonNull
  public final Toolbar toolbarcreate;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  /**
   * Reached only from bind, which has already checked every argument for null, so the constructor
   * just stores the references.
   */
  private ActivitySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView btnBack, @NonNull ImageView imgSelectAll,
      @NonNull LinearLayout layoutDelete, @NonNull ConstraintLayout layoutEmptyScreen,
      @NonNull ConstraintLayout layoutFeatures, @NonNull LinearLayout layoutFolder,
      @NonNull LinearLayout layoutSelectAll, @NonNull LinearLayout layoutShare,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rclHistory,
      @NonNull TextView textSelectAll, @NonNull TextView textTitleBar,
      @NonNull Toolbar toolbarcreate, @NonNull View viewOne, @NonNull View viewTwo) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.imgSelectAll = imgSelectAll;
    this.layoutDelete = layoutDelete;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.layoutFeatures = layoutFeatures;
    this.layoutFolder = layoutFolder;
    this.layoutSelectAll = layoutSelectAll;
    this.layoutShare = layoutShare;
    this.main = main;
    this.rclHistory = rclHistory;
    this.textSelectAll = textSelectAll;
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
  public static ActivitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand afterwards, so one
    // code path serves both cases; parent must be non-null whenever attachToParent is true, or
    // addView is called on null.
    View root = inflater.inflate(R.layout.activity_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id to the shared variable before searching, so a break leaves id
    // holding exactly the id that was not found; the return inside the block is reached only when
    // all fifteen searched children exist.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // returns null when nothing matches.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imgSelectAll;
      ImageView imgSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectAll == null) {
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

      id = R.id.layoutSelectAll;
      LinearLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // The root is cast, not searched; a root of any other type throws ClassCastException here
      // instead of the missing-id error.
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

      return new ActivitySelectionBinding((ConstraintLayout) rootView, appbar, btnBack,
          imgSelectAll, layoutDelete, layoutEmptyScreen, layoutFeatures, layoutFolder,
          layoutSelectAll, layoutShare, main, rclHistory, textSelectAll, textTitleBar,
          toolbarcreate, viewOne, viewTwo);
    }
    // Reached only through a break. For example, if appbar through layoutDelete are found but
    // layoutEmptyScreen is not, id equals R.id.layoutEmptyScreen and the message ends with its
    // full resource name in package:id/entry form; the later views are never searched, so only the
    // first missing view in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
