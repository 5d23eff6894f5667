/*
 * Gives typed access to the views of the summarize-preview layout: an image view, a scroll view,
 * an edit field and two controls. inflate loads the layout and hands the tree to bind, which looks
 * up each required child by id and either builds the binding or throws for the first absent one.
 * Hence all fields of a built instance are non-null, and main is the root itself.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jsibbold.zoomage.ZoomageView;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivitySummarizePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnSummarize;

  @NonNull
  public final ZoomageView imgPreview;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final EditText textScanned;

  private ActivitySummarizePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnSummarize,
      @NonNull ZoomageView imgPreview, @NonNull ConstraintLayout main,
      @NonNull ScrollView scrollView2, @NonNull EditText textScanned) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSummarize = btnSummarize;
    this.imgPreview = imgPreview;
    this.main = main;
    this.scrollView2 = scrollView2;
    this.textScanned = textScanned;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummarizePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the tree is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummarizePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a true attachToParent adds the root below, so it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_summarize_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummarizePreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks here with id left at the failed view; for example, a layout lacking
    // scrollView2 passes the first three lookups and throws naming scrollView2.
    missingId: {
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

      id = R.id.imgPreview;
      ZoomageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      // main needs no search because it is the root; the cast fails with ClassCastException if the
      // root is another view type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textScanned;
      EditText textScanned = ViewBindings.findChildViewById(rootView, id);
      if (textScanned == null) {
        break missingId;
      }

      return new ActivitySummarizePreviewBinding((ConstraintLayout) rootView, btnBack,
          btnSummarize, imgPreview, main, scrollView2, textScanned);
    }
    // The resource name, not the raw number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
