/*
 * Gives typed, non-null references to the views of the fragment_tools layout, so callers avoid
 * repeated id lookups. Callers get an instance from inflate, which builds the view tree and can
 * attach it to a parent, or from bind, when the tree already exists. Both paths end in bind. bind
 * resolves thirty required child views by id in a fixed order, then passes them, with the root
 * cast to ScrollView, to the private constructor. Every field is final and set once there, so a
 * returned binding never changes.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

/**
 * Instances come only from bind, because the constructor is private; getRoot hands back the
 * ScrollView that bind received.
 */
public final class FragmentToolsBinding implements ViewBinding {
  /**
   * The view given to bind, which is the top of the tree and the object getRoot returns; it is
   * never looked up by id.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The nine ImageView fields, including the four ending in Forward, each hold the child found
   * under the id of the same name. None is null once built, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final ImageView imgBachScanPro;

  @NonNull
  public final ImageView imgDOC;

  @NonNull
  public final ImageView imgDOCForward;

  @NonNull
  public final ImageView imgPDF;

  @NonNull
  public final ImageView imgPDFForward;

  @NonNull
  public final ImageView imgTXT;

  @NonNull
  public final ImageView imgTXTForward;

  @NonNull
  public final ImageView imgXLS;

  @NonNull
  public final ImageView imgXLSForward;

  /**
   * The LinearLayout and ConstraintLayout fields take the class of the local variable each lookup
   * is assigned to. If the layout declares a different class at one of these ids, that assignment
   * in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout layoutBatch;

  @NonNull
  public final ConstraintLayout layoutDOC;

  @NonNull
  public final LinearLayout layoutHandToTxt;

  @NonNull
  public final LinearLayout layoutImgToTxt;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutPDF;

  @NonNull
  public final LinearLayout layoutPdfToTxt;

  @NonNull
  public final LinearLayout layoutSummarizeTxt;

  @NonNull
  public final ConstraintLayout layoutTXT;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutURL;

  @NonNull
  public final ConstraintLayout layoutXLS;

  /**
   * Eight TextViews come in pairs: a title view and a view ending in Desc for each of DOC, PDF,
   * TXT and XLS.
   */
  @NonNull
  public final TextView textDOC;

  @NonNull
  public final TextView textDOCDesc;

  @NonNull
  public final TextView textPDF;

  @NonNull
  public final TextView textPDFDesc;

  @NonNull
  public final TextView textTXT;

  @NonNull
  public final TextView textTXTDesc;

  @NonNull
  public final TextView textXLS;

  @NonNull
  public final TextView textXLSDesc;

  /**
   * Stores the 31 references without checking them; bind has already ensured each one is a
   * non-null view found under the root.
   */
  private FragmentToolsBinding(@NonNull ScrollView rootView, @NonNull ImageView imgBachScanPro,
      @NonNull ImageView imgDOC, @NonNull ImageView imgDOCForward, @NonNull ImageView imgPDF,
      @NonNull ImageView imgPDFForward, @NonNull ImageView imgTXT,
      @NonNull ImageView imgTXTForward, @NonNull ImageView imgXLS,
      @NonNull ImageView imgXLSForward, @NonNull LinearLayout layoutBatch,
      @NonNull ConstraintLayout layoutDOC, @NonNull LinearLayout layoutHandToTxt,
      @NonNull LinearLayout layoutImgToTxt, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutPDF, @NonNull LinearLayout layoutPdfToTxt,
      @NonNull LinearLayout layoutSummarizeTxt, @NonNull ConstraintLayout layoutTXT,
      @NonNull ConstraintLayout layoutThree, @NonNull ConstraintLayout layoutTwo,
      @NonNull LinearLayout layoutURL, @NonNull ConstraintLayout layoutXLS,
      @NonNull TextView textDOC, @NonNull TextView textDOCDesc, @NonNull TextView textPDF,
      @NonNull TextView textPDFDesc, @NonNull TextView textTXT, @NonNull TextView textTXTDesc,
      @NonNull TextView textXLS, @NonNull TextView textXLSDesc) {
    this.rootView = rootView;
    this.imgBachScanPro = imgBachScanPro;
    this.imgDOC = imgDOC;
    this.imgDOCForward = imgDOCForward;
    this.imgPDF = imgPDF;
    this.imgPDFForward = imgPDFForward;
    this.imgTXT = imgTXT;
    this.imgTXTForward = imgTXTForward;
    this.imgXLS = imgXLS;
    this.imgXLSForward = imgXLSForward;
    this.layoutBatch = layoutBatch;
    this.layoutDOC = layoutDOC;
    this.layoutHandToTxt = layoutHandToTxt;
    this.layoutImgToTxt = layoutImgToTxt;
    this.layoutOne = layoutOne;
    this.layoutPDF = layoutPDF;
    this.layoutPdfToTxt = layoutPdfToTxt;
    this.layoutSummarizeTxt = layoutSummarizeTxt;
    this.layoutTXT = layoutTXT;
    this.layoutThree = layoutThree;
    this.layoutTwo = layoutTwo;
    this.layoutURL = layoutURL;
    this.layoutXLS = layoutXLS;
    this.textDOC = textDOC;
    this.textDOCDesc = textDOCDesc;
    this.textPDF = textPDF;
    this.textPDFDesc = textPDFDesc;
    this.textTXT = textTXT;
    this.textTXTDesc = textTXTDesc;
    this.textXLS = textXLS;
    this.textXLSDesc = textXLSDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception is thrown with
    // the root already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    // Only the success path returns from inside this block. Leaving it by break means id holds the
    // resource id that had no view.
    missingId: {
      id = R.id.imgBachScanPro;
      // findChildViewById searches the root's descendants, not the root itself, so this id on the
      // ScrollView itself would not count as found.
      ImageView imgBachScanPro = ViewBindings.findChildViewById(rootView, id);
      if (imgBachScanPro == null) {
        break missingId;
      }

      id = R.id.imgDOC;
      ImageView imgDOC = ViewBindings.findChildViewById(rootView, id);
      if (imgDOC == null) {
        break missingId;
      }

      id = R.id.imgDOCForward;
      ImageView imgDOCForward = ViewBindings.findChildViewById(rootView, id);
      if (imgDOCForward == null) {
        break missingId;
      }

      id = R.id.imgPDF;
      ImageView imgPDF = ViewBindings.findChildViewById(rootView, id);
      if (imgPDF == null) {
        break missingId;
      }

      id = R.id.imgPDFForward;
      ImageView imgPDFForward = ViewBindings.findChildViewById(rootView, id);
      if (imgPDFForward == null) {
        break missingId;
      }

      id = R.id.imgTXT;
      ImageView imgTXT = ViewBindings.findChildViewById(rootView, id);
      if (imgTXT == null) {
        break missingId;
      }

      id = R.id.imgTXTForward;
      ImageView imgTXTForward = ViewBindings.findChildViewById(rootView, id);
      if (imgTXTForward == null) {
        break missingId;
      }

      id = R.id.imgXLS;
      ImageView imgXLS = ViewBindings.findChildViewById(rootView, id);
      if (imgXLS == null) {
        break missingId;
      }

      id = R.id.imgXLSForward;
      ImageView imgXLSForward = ViewBindings.findChildViewById(rootView, id);
      if (imgXLSForward == null) {
        break missingId;
      }

      id = R.id.layoutBatch;
      LinearLayout layoutBatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatch == null) {
        break missingId;
      }

      id = R.id.layoutDOC;
      ConstraintLayout layoutDOC = ViewBindings.findChildViewById(rootView, id);
      if (layoutDOC == null) {
        break missingId;
      }

      id = R.id.layoutHandToTxt;
      LinearLayout layoutHandToTxt = ViewBindings.findChildViewById(rootView, id);
      if (layoutHandToTxt == null) {
        break missingId;
      }

      id = R.id.layoutImgToTxt;
      LinearLayout layoutImgToTxt = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgToTxt == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layoutPDF;
      ConstraintLayout layoutPDF = ViewBindings.findChildViewById(rootView, id);
      if (layoutPDF == null) {
        break missingId;
      }

      id = R.id.layoutPdfToTxt;
      LinearLayout layoutPdfToTxt = ViewBindings.findChildViewById(rootView, id);
      if (layoutPdfToTxt == null) {
        break missingId;
      }

      id = R.id.layoutSummarizeTxt;
      LinearLayout layoutSummarizeTxt = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummarizeTxt == null) {
        break missingId;
      }

      id = R.id.layoutTXT;
      ConstraintLayout layoutTXT = ViewBindings.findChildViewById(rootView, id);
      if (layoutTXT == null) {
        break missingId;
      }

      id = R.id.layoutThree;
      ConstraintLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layoutURL;
      LinearLayout layoutURL = ViewBindings.findChildViewById(rootView, id);
      if (layoutURL == null) {
        break missingId;
      }

      id = R.id.layoutXLS;
      ConstraintLayout layoutXLS = ViewBindings.findChildViewById(rootView, id);
      if (layoutXLS == null) {
        break missingId;
      }

      id = R.id.textDOC;
      TextView textDOC = ViewBindings.findChildViewById(rootView, id);
      if (textDOC == null) {
        break missingId;
      }

      id = R.id.textDOCDesc;
      TextView textDOCDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDOCDesc == null) {
        break missingId;
      }

      id = R.id.textPDF;
      TextView textPDF = ViewBindings.findChildViewById(rootView, id);
      if (textPDF == null) {
        break missingId;
      }

      id = R.id.textPDFDesc;
      TextView textPDFDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPDFDesc == null) {
        break missingId;
      }

      id = R.id.textTXT;
      TextView textTXT = ViewBindings.findChildViewById(rootView, id);
      if (textTXT == null) {
        break missingId;
      }

      id = R.id.textTXTDesc;
      TextView textTXTDesc = ViewBindings.findChildViewById(rootView, id);
      if (textTXTDesc == null) {
        break missingId;
      }

      id = R.id.textXLS;
      TextView textXLS = ViewBindings.findChildViewById(rootView, id);
      if (textXLS == null) {
        break missingId;
      }

      id = R.id.textXLSDesc;
      TextView textXLSDesc = ViewBindings.findChildViewById(rootView, id);
      if (textXLSDesc == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeeded, so every argument is non-null and the binding
      // is complete.
      return new FragmentToolsBinding((ScrollView) rootView, imgBachScanPro, imgDOC, imgDOCForward,
          imgPDF, imgPDFForward, imgTXT, imgTXTForward, imgXLS, imgXLSForward, layoutBatch,
          layoutDOC, layoutHandToTxt, layoutImgToTxt, layoutOne, layoutPDF, layoutPdfToTxt,
          layoutSummarizeTxt, layoutTXT, layoutThree, layoutTwo, layoutURL, layoutXLS, textDOC,
          textDOCDesc, textPDF, textPDFDesc, textTXT, textTXTDesc, textXLS, textXLSDesc);
    }
    // getResourceName gives the package:type/entry form, so a missing imgDOC produces a message
    // ending in ":id/imgDOC". When several views are missing, only the first in lookup order is
    // named, because the block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
