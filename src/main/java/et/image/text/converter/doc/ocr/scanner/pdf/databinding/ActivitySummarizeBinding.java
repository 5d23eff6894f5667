/*
 * Binds the activity_summarize layout, whose root must be a RelativeLayout, to typed view
 * references. inflate builds the tree and passes the root to bind. bind finds each required child
 * by resource ID in a fixed order and builds the object only when all of them are present. The
 * first missing ID stops the bind with a NullPointerException that names it. The root is stored as
 * both rootView and main, and each inflate or bind call returns a new, independent instance.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivitySummarizeBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other layouts here, this root is a RelativeLayout, so
   * bind casts to RelativeLayout and fails with ClassCastException for any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnSummarize;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Typed as a plain View, so findChildViewById accepts any widget carrying this ID, and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final EditText edtSummarize;

  @NonNull
  public final ImageView imgSelectAll;

  @NonNull
  public final LinearLayout layoutCamera;

  @NonNull
  public final ConstraintLayout layoutDiv;

  @NonNull
  public final ConstraintLayout layoutEmptyScreen;

  @NonNull
  public final LinearLayout layoutPhotos;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView textSelectAll;

  @NonNull
  public final TextView textTitleBar;

  @NonNull
  public final Toolbar toolbarcreate;

  @NonNull
  public final TextView txtOr;

  private ActivitySummarizeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnSummarize,
      @NonNull ConstraintLayout constraintLayout2, @NonNull View div1, @NonNull View div2,
      @NonNull EditText edtSummarize, @NonNull ImageView imgSelectAll,
      @NonNull LinearLayout layoutCamera, @NonNull ConstraintLayout layoutDiv,
      @NonNull ConstraintLayout layoutEmptyScreen, @NonNull LinearLayout layoutPhotos,
      @NonNull RelativeLayout main, @NonNull TextView textSelectAll, @NonNull TextView textTitleBar,
      @NonNull Toolbar toolbarcreate, @NonNull TextView txtOr) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.btnSummarize = btnSummarize;
    this.constraintLayout2 = constraintLayout2;
    this.div1 = div1;
    this.div2 = div2;
    this.edtSummarize = edtSummarize;
    this.imgSelectAll = imgSelectAll;
    this.layoutCamera = layoutCamera;
    this.layoutDiv = layoutDiv;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.layoutPhotos = layoutPhotos;
    this.main = main;
    this.textSelectAll = textSelectAll;
    this.textTitleBar = textTitleBar;
    this.toolbarcreate = toolbarcreate;
    this.txtOr = txtOr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummarizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummarizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the layout params suit parent while the
    // inflated root is still returned. If attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_summarize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in declaration order, skipping main. Either every view field ends up non-null
   * or an exception is thrown, so callers never get a partly filled binding.
   */
  @NonNull
  public static ActivitySummarizeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    missingId: {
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

      id = R.id.btnSummarize;
      LinearLayout btnSummarize = ViewBindings.findChildViewById(rootView, id);
      if (btnSummarize == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // Succeeds for any view type with this ID, because the target is a plain View and the cast
      // cannot fail.
      id = R.id.div1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.edtSummarize;
      EditText edtSummarize = ViewBindings.findChildViewById(rootView, id);
      if (edtSummarize == null) {
        break missingId;
      }

      id = R.id.imgSelectAll;
      ImageView imgSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutCamera;
      LinearLayout layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.layoutDiv;
      ConstraintLayout layoutDiv = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiv == null) {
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

      // Taken from the root instead of being searched for, because findChildViewById looks only
      // below the root. id keeps the value from layoutPhotos until textSelectAll is checked.
      RelativeLayout main = (RelativeLayout) rootView;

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

      id = R.id.txtOr;
      TextView txtOr = ViewBindings.findChildViewById(rootView, id);
      if (txtOr == null) {
        break missingId;
      }

      // Reached only after every lookup has returned non-null. The root is cast a second time for
      // the rootView parameter.
      return new ActivitySummarizeBinding((RelativeLayout) rootView, appbar, btnBack, btnSummarize,
          constraintLayout2, div1, div2, edtSummarize, imgSelectAll, layoutCamera, layoutDiv,
          layoutEmptyScreen, layoutPhotos, main, textSelectAll, textTitleBar, toolbarcreate, txtOr);
    }
    // id still holds the first ID that failed. getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
