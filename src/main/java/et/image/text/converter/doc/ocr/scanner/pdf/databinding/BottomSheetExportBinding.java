/*
 * Gives typed access to the views of the export bottom sheet, so callers can reach its format
 * rows, icons, progress bars and labels without doing their own ID lookups. Both inflate methods
 * build the tree from R.layout.bottom_sheet_export and pass its root to bind. bind looks up each
 * of the fifty-five child views by ID in a fixed order and only then calls the private
 * constructor. Because bind either finds every view or throws, a constructed instance never holds
 * a null field. The layout's root element must be a ConstraintLayout, since bind casts the root to
 * that type.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

/**
 * The binding adds no behaviour of its own: every field refers to a view inside the one tree
 * handed to bind.
 */
public final class BottomSheetExportBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot and typed as ConstraintLayout to match
   * the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nine icPro icons, one for each of the suffixes CSV, DOC, DOCX, HTML, ODT, PDF, RTF, XLS and
   * XLSX. The same nine suffixes recur in the plain View fields further down.
   */
  @NonNull
  public final ImageView icProCSV;

  @NonNull
  public final ImageView icProDOC;

  @NonNull
  public final ImageView icProDOCX;

  @NonNull
  public final ImageView icProHTML;

  @NonNull
  public final ImageView icProODT;

  @NonNull
  public final ImageView icProPDF;

  @NonNull
  public final ImageView icProRTF;

  @NonNull
  public final ImageView icProXLS;

  @NonNull
  public final ImageView icProXLSX;

  /**
   * imageView2 through imageView10 are nine numbered icons, sorted as text so imageView10 comes
   * first. Nothing in this class ties a number to a format.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  /**
   * Twelve layout fields: ten carry a format suffix and two are the layoutEmpty rows. layoutTxt
   * and both layoutEmpty rows are LinearLayout and the rest are ConstraintLayout. A container type
   * changed in the XML must be changed here, in the constructor and in bind.
   */
  @NonNull
  public final ConstraintLayout layoutCSV;

  @NonNull
  public final ConstraintLayout layoutDOCX;

  @NonNull
  public final ConstraintLayout layoutDoc;

  @NonNull
  public final LinearLayout layoutEmptyOne;

  @NonNull
  public final LinearLayout layoutEmptyTwo;

  @NonNull
  public final ConstraintLayout layoutHTML;

  @NonNull
  public final ConstraintLayout layoutODT;

  @NonNull
  public final ConstraintLayout layoutPDF;

  @NonNull
  public final ConstraintLayout layoutRTF;

  @NonNull
  public final LinearLayout layoutTxt;

  @NonNull
  public final ConstraintLayout layoutXLSX;

  @NonNull
  public final ConstraintLayout layoutXls;

  /**
   * Progress bars exist only for CSV, XLS and XLSX, matching the three subLayout fields below; the
   * other formats have no progress view in this binding.
   */
  @NonNull
  public final ProgressBar progressCSV;

  @NonNull
  public final ProgressBar progressXLS;

  @NonNull
  public final ProgressBar progressXLSX;

  /**
   * Inner containers for the same three formats that have a progress bar.
   */
  @NonNull
  public final ConstraintLayout subLayoutCSV;

  @NonNull
  public final ConstraintLayout subLayoutXLS;

  @NonNull
  public final ConstraintLayout subLayoutXLSX;

  /**
   * BottomSheetFoldersBinding uses the same field name, but each binding resolves R.id.textTitle
   * within its own root.
   */
  @NonNull
  public final TextView textTitle;

  /**
   * textView2 through textView10 are nine numbered labels, in the same text-sorted order as the
   * numbered image views.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Nine plain View fields, one per icPro suffix. Because they are typed as View, any view class
   * in the layout satisfies the lookup for these IDs.
   */
  @NonNull
  public final View viewCSV;

  @NonNull
  public final View viewDOC;

  @NonNull
  public final View viewDOCX;

  @NonNull
  public final View viewHTML;

  @NonNull
  public final View viewODT;

  @NonNull
  public final View viewPDF;

  @NonNull
  public final View viewRTF;

  @NonNull
  public final View viewXLS;

  @NonNull
  public final View viewXLSX;

  private BottomSheetExportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icProCSV,
      @NonNull ImageView icProDOC, @NonNull ImageView icProDOCX, @NonNull ImageView icProHTML,
      @NonNull ImageView icProODT, @NonNull ImageView icProPDF, @NonNull ImageView icProRTF,
      @NonNull ImageView icProXLS, @NonNull ImageView icProXLSX, @NonNull ImageView imageView10,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull ConstraintLayout layoutCSV, @NonNull ConstraintLayout layoutDOCX,
      @NonNull ConstraintLayout layoutDoc, @NonNull LinearLayout layoutEmptyOne,
      @NonNull LinearLayout layoutEmptyTwo, @NonNull ConstraintLayout layoutHTML,
      @NonNull ConstraintLayout layoutODT, @NonNull ConstraintLayout layoutPDF,
      @NonNull ConstraintLayout layoutRTF, @NonNull LinearLayout layoutTxt,
      @NonNull ConstraintLayout layoutXLSX, @NonNull ConstraintLayout layoutXls,
      @NonNull ProgressBar progressCSV, @NonNull ProgressBar progressXLS,
      @NonNull ProgressBar progressXLSX, @NonNull ConstraintLayout subLayoutCSV,
      @NonNull ConstraintLayout subLayoutXLS, @NonNull ConstraintLayout subLayoutXLSX,
      @NonNull TextView textTitle, @NonNull TextView textView10, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull View viewCSV, @NonNull View viewDOC,
      @NonNull View viewDOCX, @NonNull View viewHTML, @NonNull View viewODT, @NonNull View viewPDF,
      @NonNull View viewRTF, @NonNull View viewXLS, @NonNull View viewXLSX) {
    // Plain field copies with no checks; bind has already ensured every argument is non-null.
    this.rootView = rootView;
    this.icProCSV = icProCSV;
    this.icProDOC = icProDOC;
    this.icProDOCX = icProDOCX;
    this.icProHTML = icProHTML;
    this.icProODT = icProODT;
    this.icProPDF = icProPDF;
    this.icProRTF = icProRTF;
    this.icProXLS = icProXLS;
    this.icProXLSX = icProXLSX;
    this.imageView10 = imageView10;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.layoutCSV = layoutCSV;
    this.layoutDOCX = layoutDOCX;
    this.layoutDoc = layoutDoc;
    this.layoutEmptyOne = layoutEmptyOne;
    this.layoutEmptyTwo = layoutEmptyTwo;
    this.layoutHTML = layoutHTML;
    this.layoutODT = layoutODT;
    this.layoutPDF = layoutPDF;
    this.layoutRTF = layoutRTF;
    this.layoutTxt = layoutTxt;
    this.layoutXLSX = layoutXLSX;
    this.layoutXls = layoutXls;
    this.progressCSV = progressCSV;
    this.progressXLS = progressXLS;
    this.progressXLSX = progressXLSX;
    this.subLayoutCSV = subLayoutCSV;
    this.subLayoutXLS = subLayoutXLS;
    this.subLayoutXLSX = subLayoutXLSX;
    this.textTitle = textTitle;
    this.textView10 = textView10;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.viewCSV = viewCSV;
    this.viewDOC = viewDOC;
    this.viewDOCX = viewDOCX;
    this.viewHTML = viewHTML;
    this.viewODT = viewODT;
    this.viewPDF = viewPDF;
    this.viewRTF = viewRTF;
    this.viewXLS = viewXLS;
    this.viewXLSX = viewXLSX;
  }

  /**
   * Returns the same root object that bind received, the top of the tree all fields belong to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no LayoutParams for the root from its layout_*
   * attributes. The result is left detached for the caller to place.
   */
  @NonNull
  public static BottomSheetExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls parent.addView on it directly.
   */
  @NonNull
  public static BottomSheetExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attach, so the inflater uses parent only to build the
    // root's LayoutParams from its layout_* attributes; attaching is done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_export, parent, false);
    // bind searches from root downward, so once attached, the parent's other children are never
    // matched by its lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Builds a binding from a tree that is already inflated. rootView must be a ConstraintLayout
   * whose descendants include all fifty-five IDs. The first missing ID, in declaration order,
   * aborts the whole bind with an exception.
   */
  @NonNull
  public static BottomSheetExportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives a single failure exit. Each lookup writes its ID into id before
    // searching, so when a break leaves the block, id still holds the ID that was not found and
    // the code after the block can name it.
    missingId: {
      // Lookups run in field order. For example, if both icProCSV and viewXLSX are missing, only
      // icProCSV is reported; once it is restored, the next run reports viewXLSX.
      id = R.id.icProCSV;
      // The declared type of the local sets the cast on the generic result. A view with the right
      // ID but the wrong class therefore fails with ClassCastException, not with the missing-view
      // error below.
      ImageView icProCSV = ViewBindings.findChildViewById(rootView, id);
      if (icProCSV == null) {
        break missingId;
      }

      id = R.id.icProDOC;
      ImageView icProDOC = ViewBindings.findChildViewById(rootView, id);
      if (icProDOC == null) {
        break missingId;
      }

      id = R.id.icProDOCX;
      ImageView icProDOCX = ViewBindings.findChildViewById(rootView, id);
      if (icProDOCX == null) {
        break missingId;
      }

      id = R.id.icProHTML;
      ImageView icProHTML = ViewBindings.findChildViewById(rootView, id);
      if (icProHTML == null) {
        break missingId;
      }

      id = R.id.icProODT;
      ImageView icProODT = ViewBindings.findChildViewById(rootView, id);
      if (icProODT == null) {
        break missingId;
      }

      id = R.id.icProPDF;
      ImageView icProPDF = ViewBindings.findChildViewById(rootView, id);
      if (icProPDF == null) {
        break missingId;
      }

      id = R.id.icProRTF;
      ImageView icProRTF = ViewBindings.findChildViewById(rootView, id);
      if (icProRTF == null) {
        break missingId;
      }

      id = R.id.icProXLS;
      ImageView icProXLS = ViewBindings.findChildViewById(rootView, id);
      if (icProXLS == null) {
        break missingId;
      }

      id = R.id.icProXLSX;
      ImageView icProXLSX = ViewBindings.findChildViewById(rootView, id);
      if (icProXLSX == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // From here the local types switch between ConstraintLayout and LinearLayout to match each
      // container's class.
      id = R.id.layoutCSV;
      ConstraintLayout layoutCSV = ViewBindings.findChildViewById(rootView, id);
      if (layoutCSV == null) {
        break missingId;
      }

      id = R.id.layoutDOCX;
      ConstraintLayout layoutDOCX = ViewBindings.findChildViewById(rootView, id);
      if (layoutDOCX == null) {
        break missingId;
      }

      id = R.id.layoutDoc;
      ConstraintLayout layoutDoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoc == null) {
        break missingId;
      }

      // The two empty rows are required like every other view; a layout without them cannot be
      // bound.
      id = R.id.layoutEmptyOne;
      LinearLayout layoutEmptyOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyOne == null) {
        break missingId;
      }

      id = R.id.layoutEmptyTwo;
      LinearLayout layoutEmptyTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTwo == null) {
        break missingId;
      }

      id = R.id.layoutHTML;
      ConstraintLayout layoutHTML = ViewBindings.findChildViewById(rootView, id);
      if (layoutHTML == null) {
        break missingId;
      }

      id = R.id.layoutODT;
      ConstraintLayout layoutODT = ViewBindings.findChildViewById(rootView, id);
      if (layoutODT == null) {
        break missingId;
      }

      id = R.id.layoutPDF;
      ConstraintLayout layoutPDF = ViewBindings.findChildViewById(rootView, id);
      if (layoutPDF == null) {
        break missingId;
      }

      id = R.id.layoutRTF;
      ConstraintLayout layoutRTF = ViewBindings.findChildViewById(rootView, id);
      if (layoutRTF == null) {
        break missingId;
      }

      id = R.id.layoutTxt;
      LinearLayout layoutTxt = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxt == null) {
        break missingId;
      }

      id = R.id.layoutXLSX;
      ConstraintLayout layoutXLSX = ViewBindings.findChildViewById(rootView, id);
      if (layoutXLSX == null) {
        break missingId;
      }

      id = R.id.layoutXls;
      ConstraintLayout layoutXls = ViewBindings.findChildViewById(rootView, id);
      if (layoutXls == null) {
        break missingId;
      }

      // The three progress bars are looked up as ProgressBar, so each must be a ProgressBar or a
      // subclass in the XML.
      id = R.id.progressCSV;
      ProgressBar progressCSV = ViewBindings.findChildViewById(rootView, id);
      if (progressCSV == null) {
        break missingId;
      }

      id = R.id.progressXLS;
      ProgressBar progressXLS = ViewBindings.findChildViewById(rootView, id);
      if (progressXLS == null) {
        break missingId;
      }

      id = R.id.progressXLSX;
      ProgressBar progressXLSX = ViewBindings.findChildViewById(rootView, id);
      if (progressXLSX == null) {
        break missingId;
      }

      id = R.id.subLayoutCSV;
      ConstraintLayout subLayoutCSV = ViewBindings.findChildViewById(rootView, id);
      if (subLayoutCSV == null) {
        break missingId;
      }

      id = R.id.subLayoutXLS;
      ConstraintLayout subLayoutXLS = ViewBindings.findChildViewById(rootView, id);
      if (subLayoutXLS == null) {
        break missingId;
      }

      id = R.id.subLayoutXLSX;
      ConstraintLayout subLayoutXLSX = ViewBindings.findChildViewById(rootView, id);
      if (subLayoutXLSX == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The View-typed lookups only need the ID to exist; any view class is accepted.
      id = R.id.viewCSV;
      View viewCSV = ViewBindings.findChildViewById(rootView, id);
      if (viewCSV == null) {
        break missingId;
      }

      id = R.id.viewDOC;
      View viewDOC = ViewBindings.findChildViewById(rootView, id);
      if (viewDOC == null) {
        break missingId;
      }

      id = R.id.viewDOCX;
      View viewDOCX = ViewBindings.findChildViewById(rootView, id);
      if (viewDOCX == null) {
        break missingId;
      }

      id = R.id.viewHTML;
      View viewHTML = ViewBindings.findChildViewById(rootView, id);
      if (viewHTML == null) {
        break missingId;
      }

      id = R.id.viewODT;
      View viewODT = ViewBindings.findChildViewById(rootView, id);
      if (viewODT == null) {
        break missingId;
      }

      id = R.id.viewPDF;
      View viewPDF = ViewBindings.findChildViewById(rootView, id);
      if (viewPDF == null) {
        break missingId;
      }

      id = R.id.viewRTF;
      View viewRTF = ViewBindings.findChildViewById(rootView, id);
      if (viewRTF == null) {
        break missingId;
      }

      id = R.id.viewXLS;
      View viewXLS = ViewBindings.findChildViewById(rootView, id);
      if (viewXLS == null) {
        break missingId;
      }

      id = R.id.viewXLSX;
      View viewXLSX = ViewBindings.findChildViewById(rootView, id);
      if (viewXLSX == null) {
        break missingId;
      }

      // Reached only when all fifty-five lookups succeeded. The cast throws ClassCastException if
      // the layout's root element is not a ConstraintLayout. The argument list must keep the
      // constructor's parameter order.
      return new BottomSheetExportBinding((ConstraintLayout) rootView, icProCSV, icProDOC, icProDOCX,
          icProHTML, icProODT, icProPDF, icProRTF, icProXLS, icProXLSX, imageView10, imageView2,
          imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9,
          layoutCSV, layoutDOCX, layoutDoc, layoutEmptyOne, layoutEmptyTwo, layoutHTML, layoutODT,
          layoutPDF, layoutRTF, layoutTxt, layoutXLSX, layoutXls, progressCSV, progressXLS,
          progressXLSX, subLayoutCSV, subLayoutXLS, subLayoutXLSX, textTitle, textView10, textView2,
          textView3, textView4, textView5, textView6, textView7, textView8, textView9, viewCSV,
          viewDOC, viewDOCX, viewHTML, viewODT, viewPDF, viewRTF, viewXLS, viewXLSX);
    }
    // Reached only through a break, so id is the failed lookup. getResourceName turns it into the
    // package:type/entry form, for example a name ending in id/icProCSV, which gives a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException at bind time, rather than as a
    // null field found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
