/*
 * Gives typed, final references to the views of the activity_premium layout: images, package rows,
 * price labels, policy links and a ViewPager2. Both inflate overloads create the tree and pass its
 * root to bind. bind makes 31 ID lookups in alphabetical order of field name and calls the private
 * constructor only when all succeed. The first absent ID ends the lookups and is thrown as a
 * NullPointerException naming its resource. The root itself fills both the private rootView and
 * the public main. A new required view needs a field, a lookup in bind and a constructor argument,
 * all in matching order.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind stores the same object in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once, so a binding's views never change; each inflate or bind
   * call makes a new binding.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final TextView fifty;

  @NonNull
  public final ImageView flagPic;

  @NonNull
  public final ImageView flowerOne;

  @NonNull
  public final ImageView flowerTwo;

  @NonNull
  public final RelativeLayout getAllFeature;

  @NonNull
  public final RelativeLayout layoutPackageOne;

  @NonNull
  public final RelativeLayout layoutPackageThree;

  @NonNull
  public final RelativeLayout layoutPackageTwo;

  /**
   * Never looked up by ID; bind casts the root view into it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout policyLayout;

  @NonNull
  public final RelativeLayout relativeOne;

  @NonNull
  public final TextView restorePurchase;

  @NonNull
  public final TextView termOfUse;

  @NonNull
  public final TextView textNoCommitments;

  @NonNull
  public final TextView textPricePackageOne;

  /**
   * Each price label is required: a layout lacking any one of the six price TextViews makes bind
   * throw rather than leave this field null.
   */
  @NonNull
  public final TextView textPricePackageThree;

  @NonNull
  public final TextView textPricePackageTwo;

  @NonNull
  public final TextView textPriceUnitTwoPackageOne;

  @NonNull
  public final TextView textPriceUnitTwoPackageThree;

  @NonNull
  public final TextView textPriceUnitTwoPackageTwo;

  @NonNull
  public final RelativeLayout textScannerLayout;

  @NonNull
  public final TextView textSubscribeBtn;

  @NonNull
  public final TextView twenty;

  @NonNull
  public final TextView txtGoPremium;

  @NonNull
  public final TextView txtLifetime;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtScanner;

  @NonNull
  public final TextView txtYearly;

  /**
   * Resolved last in bind, so any other missing view is reported before this one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind and every field is non-null once built. Arguments
   * must keep the exact order of bind's final call, since many share the TextView type and a swap
   * would still compile.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView btnBack, @NonNull LinearLayout dotsLayout, @NonNull TextView fifty,
      @NonNull ImageView flagPic, @NonNull ImageView flowerOne, @NonNull ImageView flowerTwo,
      @NonNull RelativeLayout getAllFeature, @NonNull RelativeLayout layoutPackageOne,
      @NonNull RelativeLayout layoutPackageThree, @NonNull RelativeLayout layoutPackageTwo,
      @NonNull ConstraintLayout main, @NonNull LinearLayout policyLayout,
      @NonNull RelativeLayout relativeOne, @NonNull TextView restorePurchase,
      @NonNull TextView termOfUse, @NonNull TextView textNoCommitments,
      @NonNull TextView textPricePackageOne, @NonNull TextView textPricePackageThree,
      @NonNull TextView textPricePackageTwo, @NonNull TextView textPriceUnitTwoPackageOne,
      @NonNull TextView textPriceUnitTwoPackageThree, @NonNull TextView textPriceUnitTwoPackageTwo,
      @NonNull RelativeLayout textScannerLayout, @NonNull TextView textSubscribeBtn,
      @NonNull TextView twenty, @NonNull TextView txtGoPremium, @NonNull TextView txtLifetime,
      @NonNull TextView txtPrivacy, @NonNull TextView txtScanner, @NonNull TextView txtYearly,
      @NonNull ViewPager2 viewPager) {
    // Plain stores with no checks, because bind has already rejected every null.
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnBack = btnBack;
    this.dotsLayout = dotsLayout;
    this.fifty = fifty;
    this.flagPic = flagPic;
    this.flowerOne = flowerOne;
    this.flowerTwo = flowerTwo;
    this.getAllFeature = getAllFeature;
    this.layoutPackageOne = layoutPackageOne;
    this.layoutPackageThree = layoutPackageThree;
    this.layoutPackageTwo = layoutPackageTwo;
    this.main = main;
    this.policyLayout = policyLayout;
    this.relativeOne = relativeOne;
    this.restorePurchase = restorePurchase;
    this.termOfUse = termOfUse;
    this.textNoCommitments = textNoCommitments;
    this.textPricePackageOne = textPricePackageOne;
    this.textPricePackageThree = textPricePackageThree;
    this.textPricePackageTwo = textPricePackageTwo;
    this.textPriceUnitTwoPackageOne = textPriceUnitTwoPackageOne;
    this.textPriceUnitTwoPackageThree = textPriceUnitTwoPackageThree;
    this.textPriceUnitTwoPackageTwo = textPriceUnitTwoPackageTwo;
    this.textScannerLayout = textScannerLayout;
    this.textSubscribeBtn = textSubscribeBtn;
    this.twenty = twenty;
    this.txtGoPremium = txtGoPremium;
    this.txtLifetime = txtLifetime;
    this.txtPrivacy = txtPrivacy;
    this.txtScanner = txtScanner;
    this.txtYearly = txtYearly;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so layout params from a container are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added by hand below. When attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the ID checking, so an inflated layout missing a view throws from here too.
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. id is written before each lookup so
    // the throw below names the view that failed.
    missingId: {
      id = R.id.arrow;
      // ViewBindings.findChildViewById searches under rootView. A match of the wrong class fails
      // this typed assignment with a ClassCastException instead of a null.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dotsLayout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.fifty;
      TextView fifty = ViewBindings.findChildViewById(rootView, id);
      if (fifty == null) {
        break missingId;
      }

      // The ID is flag_pic while the field is flagPic. The same split holds for flower_one,
      // flower_two, policy_layout and the other snake_case IDs below.
      id = R.id.flag_pic;
      ImageView flagPic = ViewBindings.findChildViewById(rootView, id);
      if (flagPic == null) {
        break missingId;
      }

      id = R.id.flower_one;
      ImageView flowerOne = ViewBindings.findChildViewById(rootView, id);
      if (flowerOne == null) {
        break missingId;
      }

      id = R.id.flower_two;
      ImageView flowerTwo = ViewBindings.findChildViewById(rootView, id);
      if (flowerTwo == null) {
        break missingId;
      }

      id = R.id.getAllFeature;
      RelativeLayout getAllFeature = ViewBindings.findChildViewById(rootView, id);
      if (getAllFeature == null) {
        break missingId;
      }

      // The package rows are resolved One, Three, Two. With layoutPackageThree missing, the
      // message names it even if layoutPackageTwo is also absent.
      id = R.id.layoutPackageOne;
      RelativeLayout layoutPackageOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackageOne == null) {
        break missingId;
      }

      id = R.id.layoutPackageThree;
      RelativeLayout layoutPackageThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackageThree == null) {
        break missingId;
      }

      id = R.id.layoutPackageTwo;
      RelativeLayout layoutPackageTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackageTwo == null) {
        break missingId;
      }

      // Cast without a lookup: if the root is not a ConstraintLayout this throws
      // ClassCastException, but only after the eleven lookups above succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.policy_layout;
      LinearLayout policyLayout = ViewBindings.findChildViewById(rootView, id);
      if (policyLayout == null) {
        break missingId;
      }

      id = R.id.relative_one;
      RelativeLayout relativeOne = ViewBindings.findChildViewById(rootView, id);
      if (relativeOne == null) {
        break missingId;
      }

      id = R.id.restorePurchase;
      TextView restorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchase == null) {
        break missingId;
      }

      id = R.id.term_of_use;
      TextView termOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termOfUse == null) {
        break missingId;
      }

      id = R.id.textNoCommitments;
      TextView textNoCommitments = ViewBindings.findChildViewById(rootView, id);
      if (textNoCommitments == null) {
        break missingId;
      }

      id = R.id.textPricePackageOne;
      TextView textPricePackageOne = ViewBindings.findChildViewById(rootView, id);
      if (textPricePackageOne == null) {
        break missingId;
      }

      id = R.id.textPricePackageThree;
      TextView textPricePackageThree = ViewBindings.findChildViewById(rootView, id);
      if (textPricePackageThree == null) {
        break missingId;
      }

      id = R.id.textPricePackageTwo;
      TextView textPricePackageTwo = ViewBindings.findChildViewById(rootView, id);
      if (textPricePackageTwo == null) {
        break missingId;
      }

      id = R.id.textPriceUnitTwoPackageOne;
      TextView textPriceUnitTwoPackageOne = ViewBindings.findChildViewById(rootView, id);
      if (textPriceUnitTwoPackageOne == null) {
        break missingId;
      }

      id = R.id.textPriceUnitTwoPackageThree;
      TextView textPriceUnitTwoPackageThree = ViewBindings.findChildViewById(rootView, id);
      if (textPriceUnitTwoPackageThree == null) {
        break missingId;
      }

      id = R.id.textPriceUnitTwoPackageTwo;
      TextView textPriceUnitTwoPackageTwo = ViewBindings.findChildViewById(rootView, id);
      if (textPriceUnitTwoPackageTwo == null) {
        break missingId;
      }

      // The field textScannerLayout binds the ID text_scanner_layout, and the underscore form is
      // what appears in the error message.
      id = R.id.text_scanner_layout;
      RelativeLayout textScannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (textScannerLayout == null) {
        break missingId;
      }

      id = R.id.textSubscribeBtn;
      TextView textSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (textSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.twenty;
      TextView twenty = ViewBindings.findChildViewById(rootView, id);
      if (twenty == null) {
        break missingId;
      }

      id = R.id.txt_go_premium;
      TextView txtGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtGoPremium == null) {
        break missingId;
      }

      id = R.id.txt_lifetime;
      TextView txtLifetime = ViewBindings.findChildViewById(rootView, id);
      if (txtLifetime == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_scanner;
      TextView txtScanner = ViewBindings.findChildViewById(rootView, id);
      if (txtScanner == null) {
        break missingId;
      }

      id = R.id.txt_yearly;
      TextView txtYearly = ViewBindings.findChildViewById(rootView, id);
      if (txtYearly == null) {
        break missingId;
      }

      // The last lookup; reaching the return means all 31 IDs resolved.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order mirrors the constructor. Since most arguments are TextView or
      // RelativeLayout, a swapped pair still compiles and binds the wrong view.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, arrow, btnBack, dotsLayout,
          fifty, flagPic, flowerOne, flowerTwo, getAllFeature, layoutPackageOne, layoutPackageThree,
          layoutPackageTwo, main, policyLayout, relativeOne, restorePurchase, termOfUse,
          textNoCommitments, textPricePackageOne, textPricePackageThree, textPricePackageTwo,
          textPriceUnitTwoPackageOne, textPriceUnitTwoPackageThree, textPriceUnitTwoPackageTwo,
          textScannerLayout, textSubscribeBtn, twenty, txtGoPremium, txtLifetime, txtPrivacy,
          txtScanner, txtYearly, viewPager);
    }
    // Example: if term_of_use is absent, id holds R.id.term_of_use and the message ends in a name
    // like package:id/term_of_use, not termOfUse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
