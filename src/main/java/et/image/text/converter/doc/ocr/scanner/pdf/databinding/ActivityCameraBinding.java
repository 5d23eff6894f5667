/*
 * Binds the camera screen's inflated layout to typed view references, so callers don't repeat ID
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind resolves
 * every required child and builds one immutable instance through the private constructor. If any
 * child is absent, bind throws a NullPointerException naming the first ID that failed, so a layout
 * edit that drops or renames one of these views fails on the first bind. The root must be a
 * ConstraintLayout; it is exposed both through getRoot and through the main field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.otaliastudios.cameraview.CameraView;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is private, so callers reach it only through the
   * ViewBinding method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final MaxAdView bannerAdView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageView icPro;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCapture;

  @NonNull
  public final ImageView imgClicked;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final LinearLayout layoutBatch;

  @NonNull
  public final ConstraintLayout layoutFeatures;

  @NonNull
  public final ConstraintLayout layoutMorePhotos;

  @NonNull
  public final LinearLayout layoutPhotos;

  /**
   * main holds the same object as the root, because bind casts rootView instead of looking it up,
   * so main and getRoot() return one ConstraintLayout instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rclOptions;

  @NonNull
  public final TextView textImagesNum;

  @NonNull
  public final TextView textSingle;

  /**
   * Only bind calls this, and only after every argument has been found, so the NonNull annotations
   * on the fields hold for every instance.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull MaxAdView bannerAdView,
      @NonNull CameraView camera, @NonNull ImageView icPro, @NonNull ImageView imgBack,
      @NonNull ImageView imgCapture, @NonNull ImageView imgClicked, @NonNull ImageView imgDone,
      @NonNull LinearLayout layoutBatch, @NonNull ConstraintLayout layoutFeatures,
      @NonNull ConstraintLayout layoutMorePhotos, @NonNull LinearLayout layoutPhotos,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rclOptions,
      @NonNull TextView textImagesNum, @NonNull TextView textSingle) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bannerAdView = bannerAdView;
    this.camera = camera;
    this.icPro = icPro;
    this.imgBack = imgBack;
    this.imgCapture = imgCapture;
    this.imgClicked = imgClicked;
    this.imgDone = imgDone;
    this.layoutBatch = layoutBatch;
    this.layoutFeatures = layoutFeatures;
    this.layoutMorePhotos = layoutMorePhotos;
    this.layoutPhotos = layoutPhotos;
    this.main = main;
    this.rclOptions = rclOptions;
    this.textImagesNum = textImagesNum;
    this.textSingle = textSingle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than the
    // parent. When parent is non-null, it still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // Attaching is done by hand here. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw while id still holds the ID just tried. The check order therefore
    // decides which ID is reported when several are missing: with camera and textSingle both
    // absent, the message names camera.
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

      id = R.id.icPro;
      ImageView icPro = ViewBindings.findChildViewById(rootView, id);
      if (icPro == null) {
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

      id = R.id.imgDone;
      ImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.layoutBatch;
      LinearLayout layoutBatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatch == null) {
        break missingId;
      }

      id = R.id.layoutFeatures;
      ConstraintLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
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

      // The root is cast rather than searched for, so this step neither updates id nor raises the
      // missing-view error. A root that is not a ConstraintLayout throws ClassCastException here
      // instead, once adViewContainer through layoutPhotos have all been found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rclOptions;
      RecyclerView rclOptions = ViewBindings.findChildViewById(rootView, id);
      if (rclOptions == null) {
        break missingId;
      }

      id = R.id.textImagesNum;
      TextView textImagesNum = ViewBindings.findChildViewById(rootView, id);
      if (textImagesNum == null) {
        break missingId;
      }

      id = R.id.textSingle;
      TextView textSingle = ViewBindings.findChildViewById(rootView, id);
      if (textSingle == null) {
        break missingId;
      }

      return new ActivityCameraBinding((ConstraintLayout) rootView, adViewContainer, bannerAdView,
          camera, icPro, imgBack, imgCapture, imgClicked, imgDone, layoutBatch, layoutFeatures,
          layoutMorePhotos, layoutPhotos, main, rclOptions, textImagesNum, textSingle);
    }
    // getResourceName returns the full package:type/entry form, so a missing camera view gives a
    // message ending in ":id/camera".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
