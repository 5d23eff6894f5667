/*
 * Binds the inflated activity_excel_preview layout to typed fields for its app bar, toolbar,
 * preview image, table, export and option containers and text labels. The static inflate methods
 * produce the root view, and bind checks that all eighteen looked-up children exist before calling
 * the private constructor with them. A missing child stops binding with a NullPointerException
 * that carries the failing ID's resource name. The root itself must be a ConstraintLayout, because
 * it is both the getRoot result and the main field. Once bound, the instance only hands out these
 * references and never changes them.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivityExcelPreviewBinding implements ViewBinding {
  /**
   * Private root of the bound hierarchy; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnBack;

  /**
   * A separate ConstraintLayout found by its own ID; it is not the root, which is exposed as main.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout layoutBottomOptions;

  @NonNull
  public final LinearLayout layoutDone;

  @NonNull
  public final ConstraintLayout layoutEmptyScreen;

  @NonNull
  public final LinearLayout layoutExport;

  @NonNull
  public final ConstraintLayout layoutExportOptions;

  @NonNull
  public final NestedScrollView layoutTableExcel;

  /**
   * The root cast in bind, so main and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView textExcelFile;

  @NonNull
  public final TextView textImage;

  @NonNull
  public final TextView textTitleBar;

  @NonNull
  public final Toolbar toolbarcreate;

  /**
   * Reached only from bind, after each view has been found non-null; the argument order here must
   * match the call at the end of bind.
   */
  private ActivityExcelPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imagePreview,
      @NonNull ImageView imgEdit, @NonNull ImageView ivCopy, @NonNull ImageView ivShare,
      @NonNull ConstraintLayout layoutBottomOptions, @NonNull LinearLayout layoutDone,
      @NonNull ConstraintLayout layoutEmptyScreen, @NonNull LinearLayout layoutExport,
      @NonNull ConstraintLayout layoutExportOptions, @NonNull NestedScrollView layoutTableExcel,
      @NonNull ConstraintLayout main, @NonNull TableLayout tableLayout,
      @NonNull TextView textExcelFile, @NonNull TextView textImage, @NonNull TextView textTitleBar,
      @NonNull Toolbar toolbarcreate) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.constraintLayout = constraintLayout;
    this.imagePreview = imagePreview;
    this.imgEdit = imgEdit;
    this.ivCopy = ivCopy;
    this.ivShare = ivShare;
    this.layoutBottomOptions = layoutBottomOptions;
    this.layoutDone = layoutDone;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.layoutExport = layoutExport;
    this.layoutExportOptions = layoutExportOptions;
    this.layoutTableExcel = layoutTableExcel;
    this.main = main;
    this.tableLayout = tableLayout;
    this.textExcelFile = textExcelFile;
    this.textImage = textImage;
    this.textTitleBar = textTitleBar;
    this.toolbarcreate = toolbarcreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExcelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the inflated root, which bind
    // needs. When attachment is wanted, it happens in the next step.
    View root = inflater.inflate(R.layout.activity_excel_preview, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcelPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup jumps past the return to the throw after the block, with id left at the ID
    // being tried. For example, if only toolbarcreate is missing, all seventeen lookups before it
    // succeed, id ends as R.id.toolbarcreate, and that name is reported.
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

      // This lookup is separate from main: bind takes main from rootView, and constraintLayout
      // resolves to whichever view carries this ID.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layoutBottomOptions;
      ConstraintLayout layoutBottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomOptions == null) {
        break missingId;
      }

      id = R.id.layoutDone;
      LinearLayout layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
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

      id = R.id.layoutExportOptions;
      ConstraintLayout layoutExportOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutExportOptions == null) {
        break missingId;
      }

      id = R.id.layoutTableExcel;
      NestedScrollView layoutTableExcel = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableExcel == null) {
        break missingId;
      }

      // No lookup and no change to id. If the root is not a ConstraintLayout, a ClassCastException
      // is thrown here rather than the missing-view error, and only after appbar through
      // layoutTableExcel have been found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.textExcelFile;
      TextView textExcelFile = ViewBindings.findChildViewById(rootView, id);
      if (textExcelFile == null) {
        break missingId;
      }

      id = R.id.textImage;
      TextView textImage = ViewBindings.findChildViewById(rootView, id);
      if (textImage == null) {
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

      // rootView is passed twice in effect, once as the private root and once through main. All
      // nineteen public fields are filled from the locals found above.
      return new ActivityExcelPreviewBinding((ConstraintLayout) rootView, appbar, btnBack,
          constraintLayout, imagePreview, imgEdit, ivCopy, ivShare, layoutBottomOptions, layoutDone,
          layoutEmptyScreen, layoutExport, layoutExportOptions, layoutTableExcel, main, tableLayout,
          textExcelFile, textImage, textTitleBar, toolbarcreate);
    }
    // The resource name has package:type/entry form, so the message ends with something like
    // ":id/toolbarcreate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
