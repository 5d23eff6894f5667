/*
 * Groups the camera screen's views in one object: a ConstraintLayout root, the CameraView, the
 * back, flash and summarize buttons, and the bottom bar. The public constructor does no lookups or
 * checks. The caller must pass every view, non-null as annotated, and getRoot returns the root it
 * was given.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.cameraview.CameraView;

/** Views of layout summarize_camera; SummarizeCameraActivity finds them and builds this itself. */
public final class SummarizeCameraBinding implements ViewBinding {
  /**
   * This is what getRoot returns; nothing checks that the other views passed in lie under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivSummarize;

  @NonNull
  public final LinearLayout llBottom;

  public SummarizeCameraBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView cameraView,
      @NonNull ImageView ivBack, @NonNull ImageView ivFlash, @NonNull ImageView ivSummarize,
      @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.ivBack = ivBack;
    this.ivFlash = ivFlash;
    this.ivSummarize = ivSummarize;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
