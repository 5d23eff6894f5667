/*
 * Gives typed access to the views of the summarize-camera layout, so callers read fields instead
 * of searching the tree again. Both inflate overloads build the tree from the layout resource and
 * end in bind, which finds each required child by id and passes them to the private constructor.
 * An instance exists only if every lookup succeeded, so every public field is non-null; otherwise
 * bind throws. getRoot and main return the same root ConstraintLayout.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.otaliastudios.cameraview.CameraView;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivitySummarizeCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final MaxAdView bannerAdView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCapture;

  @NonNull
  public final ImageView imgClicked;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ConstraintLayout layoutMorePhotos;

  @NonNull
  public final LinearLayout layoutPhotos;

  /**
   * Same object as rootView, since bind casts the root instead of searching for a child with this
   * id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textImagesNum;

  /**
   * Private, so bind is the only way in, and its checks guarantee every argument is non-null.
   */
  private ActivitySummarizeCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull MaxAdView bannerAdView,
      @NonNull CameraView camera, @NonNull ImageView imgBack, @NonNull ImageView imgCapture,
      @NonNull ImageView imgClicked, @NonNull ImageView ivPreview,
      @NonNull ConstraintLayout layoutMorePhotos, @NonNull LinearLayout layoutPhotos,
      @NonNull ConstraintLayout main, @NonNull TextView textImagesNum) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bannerAdView = bannerAdView;
    this.camera = camera;
    this.imgBack = imgBack;
    this.imgCapture = imgCapture;
    this.imgClicked = imgClicked;
    this.ivPreview = ivPreview;
    this.layoutMorePhotos = layoutMorePhotos;
    this.layoutPhotos = layoutPhotos;
    this.main = main;
    this.textImagesNum = textImagesNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummarizeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummarizeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested, so the parent only supplies layout params
    // and addView below does the attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_summarize_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummarizeCameraBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still naming that view, skipping the
    // return and reaching the throw. Lookups run in this order, so only the first missing view is
    // reported: if camera is absent, the first two are found, id is R.id.camera at the break, and
    // the message names that resource.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      MaxAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCapture;
      ImageView imgCapture = ViewBindings.findChildViewById(rootView, id);
      if (imgCapture == null) {
        break missingId;
      }

      id = R.id.imgClicked;
      ImageView imgClicked = ViewBindings.findChildViewById(rootView, id);
      if (imgClicked == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layoutMorePhotos;
      ConstraintLayout layoutMorePhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutMorePhotos == null) {
        break missingId;
      }

      id = R.id.layoutPhotos;
      LinearLayout layoutPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotos == null) {
        break missingId;
      }

      // A cast, not a lookup: it throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textImagesNum;
      TextView textImagesNum = ViewBindings.findChildViewById(rootView, id);
      if (textImagesNum == null) {
        break missingId;
      }

      return new ActivitySummarizeCameraBinding((ConstraintLayout) rootView, adViewContainer,
          bannerAdView, camera, imgBack, imgCapture, imgClicked, ivPreview, layoutMorePhotos,
          layoutPhotos, main, textImagesNum);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
