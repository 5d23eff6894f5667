/*
 * Binds the views of the activity_tools layout to typed public fields, including one nested
 * binding for an included banner layout. Both inflate overloads create the tree and pass its root
 * to bind. bind searches for each required child by id in a fixed order, wraps the banner view in
 * LayoutProBannerBinding, and passes everything to the private constructor. If any required id is
 * absent, bind throws a NullPointerException that names the first missing id. The object keeps
 * only final references, and the root must be a ConstraintLayout.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivityToolsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; main holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every other field, this must be present in the layout, because bind fails when any
   * searched id is absent.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnBack;

  /**
   * Each of the eight CardView fields is filled from the R.id constant with the same name; the
   * spellings differ between the JPG and PNG sets (cardJpgToText against cardPngToTxt,
   * cardJpgToXLS against cardPngToXls), so any change must match the layout id exactly.
   */
  @NonNull
  public final CardView cardJpgToDoc;

  @NonNull
  public final CardView cardJpgToPdf;

  @NonNull
  public final CardView cardJpgToText;

  @NonNull
  public final CardView cardJpgToXLS;

  @NonNull
  public final CardView cardPngToDoc;

  @NonNull
  public final CardView cardPngToPdf;

  @NonNull
  public final CardView cardPngToTxt;

  @NonNull
  public final CardView cardPngToXls;

  /**
   * imgJpgPdf and imgJpgXls have no "To" in their names, unlike the other image fields; bind reads
   * each one through the R.id constant of the same spelling.
   */
  @NonNull
  public final ImageView imgJpgPdf;

  @NonNull
  public final ImageView imgJpgToDoc;

  @NonNull
  public final ImageView imgJpgToText;

  @NonNull
  public final ImageView imgJpgXls;

  @NonNull
  public final ImageView imgPngToDoc;

  @NonNull
  public final ImageView imgPngToPdf;

  @NonNull
  public final ImageView imgPngToTxt;

  @NonNull
  public final ImageView imgPngToXls;

  /**
   * The imgPro group has six fields, covering Doc, Pdf and Xls targets for JPG and PNG, with no
   * text-target counterpart.
   */
  @NonNull
  public final ImageView imgProJpgToDoc;

  @NonNull
  public final ImageView imgProJpgToPdf;

  @NonNull
  public final ImageView imgProJpgToXls;

  @NonNull
  public final ImageView imgProPngToDoc;

  @NonNull
  public final ImageView imgProPngToPdf;

  @NonNull
  public final ImageView imgProPngToXls;

  /**
   * Holds a nested binding rather than a raw view: bind finds the included view by id and passes
   * it to LayoutProBannerBinding.bind, whose result is stored here.
   */
  @NonNull
  public final LayoutProBannerBinding layoutBanner;

  @NonNull
  public final ConstraintLayout layoutEmptyScreen;

  /**
   * Not a searched child; bind casts the root view into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textTitleBar;

  @NonNull
  public final Toolbar toolbarcreate;

  /**
   * Called only from bind after every argument has been checked for null; it stores the references
   * and does no further checking.
   */
  private ActivityToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbar,
      @NonNull ImageView btnBack, @NonNull CardView cardJpgToDoc, @NonNull CardView cardJpgToPdf,
      @NonNull CardView cardJpgToText, @NonNull CardView cardJpgToXLS,
      @NonNull CardView cardPngToDoc, @NonNull CardView cardPngToPdf, @NonNull CardView cardPngToTxt,
      @NonNull CardView cardPngToXls, @NonNull ImageView imgJpgPdf, @NonNull ImageView imgJpgToDoc,
      @NonNull ImageView imgJpgToText, @NonNull ImageView imgJpgXls, @NonNull ImageView imgPngToDoc,
      @NonNull ImageView imgPngToPdf, @NonNull ImageView imgPngToTxt, @NonNull ImageView imgPngToXls,
      @NonNull ImageView imgProJpgToDoc, @NonNull ImageView imgProJpgToPdf,
      @NonNull ImageView imgProJpgToXls, @NonNull ImageView imgProPngToDoc,
      @NonNull ImageView imgProPngToPdf, @NonNull ImageView imgProPngToXls,
      @NonNull LayoutProBannerBinding layoutBanner, @NonNull ConstraintLayout layoutEmptyScreen,
      @NonNull ConstraintLayout main, @NonNull TextView textTitleBar, @NonNull Toolbar toolbarcreate) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.cardJpgToDoc = cardJpgToDoc;
    this.cardJpgToPdf = cardJpgToPdf;
    this.cardJpgToText = cardJpgToText;
    this.cardJpgToXLS = cardJpgToXLS;
    this.cardPngToDoc = cardPngToDoc;
    this.cardPngToPdf = cardPngToPdf;
    this.cardPngToTxt = cardPngToTxt;
    this.cardPngToXls = cardPngToXls;
    this.imgJpgPdf = imgJpgPdf;
    this.imgJpgToDoc = imgJpgToDoc;
    this.imgJpgToText = imgJpgToText;
    this.imgJpgXls = imgJpgXls;
    this.imgPngToDoc = imgPngToDoc;
    this.imgPngToPdf = imgPngToPdf;
    this.imgPngToTxt = imgPngToTxt;
    this.imgPngToXls = imgPngToXls;
    this.imgProJpgToDoc = imgProJpgToDoc;
    this.imgProJpgToPdf = imgProJpgToPdf;
    this.imgProJpgToXls = imgProJpgToXls;
    this.imgProPngToDoc = imgProPngToDoc;
    this.imgProPngToPdf = imgProPngToPdf;
    this.imgProPngToXls = imgProPngToXls;
    this.layoutBanner = layoutBanner;
    this.layoutEmptyScreen = layoutEmptyScreen;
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
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the layout is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching is done separately below. parent must be
    // non-null whenever attachToParent is true, or addView runs on null.
    View root = inflater.inflate(R.layout.activity_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before it searches, so breaking out leaves the failing id in place for
    // the message below; the return inside the block runs only after all twenty-nine searched
    // children are found.
    missingId: {
      id = R.id.adViewContainer;
      // findChildViewById looks among the children of rootView, not at rootView itself, and yields
      // null when no view has the id.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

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

      id = R.id.cardJpgToDoc;
      CardView cardJpgToDoc = ViewBindings.findChildViewById(rootView, id);
      if (cardJpgToDoc == null) {
        break missingId;
      }

      id = R.id.cardJpgToPdf;
      CardView cardJpgToPdf = ViewBindings.findChildViewById(rootView, id);
      if (cardJpgToPdf == null) {
        break missingId;
      }

      id = R.id.cardJpgToText;
      CardView cardJpgToText = ViewBindings.findChildViewById(rootView, id);
      if (cardJpgToText == null) {
        break missingId;
      }

      id = R.id.cardJpgToXLS;
      CardView cardJpgToXLS = ViewBindings.findChildViewById(rootView, id);
      if (cardJpgToXLS == null) {
        break missingId;
      }

      id = R.id.cardPngToDoc;
      CardView cardPngToDoc = ViewBindings.findChildViewById(rootView, id);
      if (cardPngToDoc == null) {
        break missingId;
      }

      id = R.id.cardPngToPdf;
      CardView cardPngToPdf = ViewBindings.findChildViewById(rootView, id);
      if (cardPngToPdf == null) {
        break missingId;
      }

      id = R.id.cardPngToTxt;
      CardView cardPngToTxt = ViewBindings.findChildViewById(rootView, id);
      if (cardPngToTxt == null) {
        break missingId;
      }

      id = R.id.cardPngToXls;
      CardView cardPngToXls = ViewBindings.findChildViewById(rootView, id);
      if (cardPngToXls == null) {
        break missingId;
      }

      id = R.id.imgJpgPdf;
      ImageView imgJpgPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgJpgPdf == null) {
        break missingId;
      }

      id = R.id.imgJpgToDoc;
      ImageView imgJpgToDoc = ViewBindings.findChildViewById(rootView, id);
      if (imgJpgToDoc == null) {
        break missingId;
      }

      id = R.id.imgJpgToText;
      ImageView imgJpgToText = ViewBindings.findChildViewById(rootView, id);
      if (imgJpgToText == null) {
        break missingId;
      }

      id = R.id.imgJpgXls;
      ImageView imgJpgXls = ViewBindings.findChildViewById(rootView, id);
      if (imgJpgXls == null) {
        break missingId;
      }

      id = R.id.imgPngToDoc;
      ImageView imgPngToDoc = ViewBindings.findChildViewById(rootView, id);
      if (imgPngToDoc == null) {
        break missingId;
      }

      id = R.id.imgPngToPdf;
      ImageView imgPngToPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgPngToPdf == null) {
        break missingId;
      }

      id = R.id.imgPngToTxt;
      ImageView imgPngToTxt = ViewBindings.findChildViewById(rootView, id);
      if (imgPngToTxt == null) {
        break missingId;
      }

      id = R.id.imgPngToXls;
      ImageView imgPngToXls = ViewBindings.findChildViewById(rootView, id);
      if (imgPngToXls == null) {
        break missingId;
      }

      id = R.id.imgProJpgToDoc;
      ImageView imgProJpgToDoc = ViewBindings.findChildViewById(rootView, id);
      if (imgProJpgToDoc == null) {
        break missingId;
      }

      id = R.id.imgProJpgToPdf;
      ImageView imgProJpgToPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgProJpgToPdf == null) {
        break missingId;
      }

      id = R.id.imgProJpgToXls;
      ImageView imgProJpgToXls = ViewBindings.findChildViewById(rootView, id);
      if (imgProJpgToXls == null) {
        break missingId;
      }

      id = R.id.imgProPngToDoc;
      ImageView imgProPngToDoc = ViewBindings.findChildViewById(rootView, id);
      if (imgProPngToDoc == null) {
        break missingId;
      }

      id = R.id.imgProPngToPdf;
      ImageView imgProPngToPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgProPngToPdf == null) {
        break missingId;
      }

      id = R.id.imgProPngToXls;
      ImageView imgProPngToXls = ViewBindings.findChildViewById(rootView, id);
      if (imgProPngToXls == null) {
        break missingId;
      }

      id = R.id.layoutBanner;
      // Fetched as a plain View because only its presence is checked here; its typed children are
      // resolved by the nested bind on the next statement.
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // Runs before layoutEmptyScreen, textTitleBar and toolbarcreate are searched, so any
      // exception raised inside the nested bind propagates from here and the remaining lookups
      // never run.
      LayoutProBannerBinding binding_layoutBanner = LayoutProBannerBinding.bind(layoutBanner);

      id = R.id.layoutEmptyScreen;
      ConstraintLayout layoutEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyScreen == null) {
        break missingId;
      }

      // Cast rather than searched; a root that is not a ConstraintLayout throws ClassCastException
      // at this point instead of the missing-id error.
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

      // The root is passed twice, once as rootView and once as main, and the banner is passed as
      // its nested binding, not as the found View.
      return new ActivityToolsBinding((ConstraintLayout) rootView, adViewContainer, appbar, btnBack,
          cardJpgToDoc, cardJpgToPdf, cardJpgToText, cardJpgToXLS, cardPngToDoc, cardPngToPdf,
          cardPngToTxt, cardPngToXls, imgJpgPdf, imgJpgToDoc, imgJpgToText, imgJpgXls, imgPngToDoc,
          imgPngToPdf, imgPngToTxt, imgPngToXls, imgProJpgToDoc, imgProJpgToPdf, imgProJpgToXls,
          imgProPngToDoc, imgProPngToPdf, imgProPngToXls, binding_layoutBanner, layoutEmptyScreen,
          main, textTitleBar, toolbarcreate);
    }
    // Reached only through a break. For example, if adViewContainer and appbar are found but
    // btnBack is missing, id equals R.id.btnBack and the message ends with its resource name in
    // package:id/entry form; because the search stops at the first gap, a later missing id such as
    // toolbarcreate shows up only once the earlier ones exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
