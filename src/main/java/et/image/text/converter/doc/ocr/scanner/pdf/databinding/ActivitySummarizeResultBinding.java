/*
 * Gives typed access to the views of the summarize-result layout, including an app bar with
 * toolbar and title, an edit field, copy and share containers and an empty-state layout. inflate
 * loads the layout resource and calls bind, which resolves each required child by id in a fixed
 * order and constructs the binding only if none is missing. A missing view ends bind with a
 * NullPointerException naming it, so a built instance has all fields non-null; main and getRoot
 * return the same root.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivitySummarizeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText edtSummarize;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final ConstraintLayout layoutEmptyScreen;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textTitleBar;

  @NonNull
  public final Toolbar toolbarcreate;

  /**
   * Reached only from bind after all lookups passed; rootView and main receive the same object.
   */
  private ActivitySummarizeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView btnBack, @NonNull EditText edtSummarize,
      @NonNull LinearLayout layoutCopy, @NonNull ConstraintLayout layoutEmptyScreen,
      @NonNull LinearLayout layoutShare, @NonNull ConstraintLayout main,
      @NonNull TextView textTitleBar, @NonNull Toolbar toolbarcreate) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.edtSummarize = edtSummarize;
    this.layoutCopy = layoutCopy;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.layoutShare = layoutShare;
    this.main = main;
    this.textTitleBar = textTitleBar;
    this.toolbarcreate = toolbarcreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummarizeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummarizeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_summarize_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummarizeResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block: a break on any null lookup jumps past the return to the throw, keeping id at
    // the view that failed.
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

      id = R.id.edtSummarize;
      EditText edtSummarize = ViewBindings.findChildViewById(rootView, id);
      if (edtSummarize == null) {
        break missingId;
      }

      id = R.id.layoutCopy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layoutEmptyScreen;
      ConstraintLayout layoutEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyScreen == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // Root cast rather than child lookup; a root of another type throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textTitleBar;
      TextView textTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (textTitleBar == null) {
        break missingId;
      }

      // Last required lookup; reaching the return means all eight searched views were found.
      id = R.id.toolbarcreate;
      Toolbar toolbarcreate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarcreate == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public main.
      return new ActivitySummarizeResultBinding((ConstraintLayout) rootView, appbar, btnBack,
          edtSummarize, layoutCopy, layoutEmptyScreen, layoutShare, main, textTitleBar,
          toolbarcreate);
    }
    // Turns the failing id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
