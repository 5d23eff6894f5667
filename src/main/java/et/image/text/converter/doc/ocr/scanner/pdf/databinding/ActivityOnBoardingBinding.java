/*
 * Gives typed, final references to the views of the activity_on_boarding layout, including an
 * AppLovin MaxAdView banner and its FrameLayout container. Both inflate overloads create the tree
 * and hand its root to bind. bind resolves the required child IDs one by one and builds the
 * binding only if all are present; otherwise it throws with the resource name of the first absent
 * ID. Callers reach the tree through getRoot or the public fields.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.mediation.ads.MaxAdView;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Looked up on its own ID rather than through adViewContainer, so the layout must give both
   * views an ID for bind to succeed.
   */
  @NonNull
  public final MaxAdView bannerAdView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final LinearLayout layoutOtherAppsIndicators;

  /**
   * Filled by casting the root view, not by an ID lookup; it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull MaxAdView bannerAdView,
      @NonNull TextView btnNext, @NonNull TextView btnSkip, @NonNull TextView btnStart,
      @NonNull LinearLayout layoutOtherAppsIndicators, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progressIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bannerAdView = bannerAdView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.btnStart = btnStart;
    this.layoutOtherAppsIndicators = layoutOtherAppsIndicators;
    this.main = main;
    this.progressIndicator = progressIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree: no parent supplies layout params, and the root is added to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so parent is used here only for layout params.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the constructor call to the throw, and id still holds the ID
    // that failed.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      // A view found under this ID but of another class fails this typed assignment with a
      // ClassCastException instead of a null.
      MaxAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.layoutOtherAppsIndicators;
      LinearLayout layoutOtherAppsIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherAppsIndicators == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, adViewContainer,
          bannerAdView, btnNext, btnSkip, btnStart, layoutOtherAppsIndicators, main,
          progressIndicator, viewPager);
    }
    // Example: if progressIndicator is missing, the earlier lookups pass, id is
    // R.id.progressIndicator, and the message ends in package:id/progressIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
