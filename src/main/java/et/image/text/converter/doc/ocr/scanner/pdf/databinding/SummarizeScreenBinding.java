/*
 * Groups the summarize screen's views: the root, the ads icon, the summarize, camera and photo
 * buttons, two plain views, and the EditText holding the text to summarize. The constructor only
 * stores what it is given, with no lookup or null check, so the @NonNull marks are a promise the
 * caller must keep.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout summarize_screen; SummarizeActivity finds them and builds this itself. */
public final class SummarizeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAds;

  @NonNull
  public final LinearLayout btnSummarize;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  /**
   * TextResultHandler writes recognized photo text here, replacing anything already typed.
   */
  @NonNull
  public final EditText inputText;

  @NonNull
  public final LinearLayout btnCamera;

  @NonNull
  public final LinearLayout btnPhoto;

  public SummarizeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAds,
      @NonNull LinearLayout btnSummarize, @NonNull View firstView, @NonNull View secondView,
      @NonNull EditText inputText, @NonNull LinearLayout btnCamera,
      @NonNull LinearLayout btnPhoto) {
    this.rootView = rootView;
    this.ivAds = ivAds;
    this.btnSummarize = btnSummarize;
    this.firstView = firstView;
    this.secondView = secondView;
    this.inputText = inputText;
    this.btnCamera = btnCamera;
    this.btnPhoto = btnPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
