/*
 * Binds the popup_history_more layout, a ScrollView root holding six LinearLayout rows:
 * layoutAddFolder, layoutCopy, layoutDelete, layoutExtract, layoutRename and layoutShare. inflate
 * creates the view tree and hands its root to bind. bind searches below the root for each row in
 * that order. Only when all six are found does bind build the binding; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class PopupHistoryMoreBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot returns it without a cast; bind supplies it by casting the view
   * it was given.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutAddFolder;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutExtract;

  @NonNull
  public final LinearLayout layoutRename;

  @NonNull
  public final LinearLayout layoutShare;

  private PopupHistoryMoreBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutAddFolder, @NonNull LinearLayout layoutCopy,
      @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutExtract,
      @NonNull LinearLayout layoutRename, @NonNull LinearLayout layoutShare) {
    this.rootView = rootView;
    this.layoutAddFolder = layoutAddFolder;
    this.layoutCopy = layoutCopy;
    this.layoutDelete = layoutDelete;
    this.layoutExtract = layoutExtract;
    this.layoutRename = layoutRename;
    this.layoutShare = layoutShare;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHistoryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHistoryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; the actual add happens below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_history_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHistoryMoreBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it names the failed row. For example,
    // with layoutExtract missing, the first three rows are found, the break fires at the fourth,
    // and layoutRename and layoutShare are never searched.
    missingId: {
      id = R.id.layoutAddFolder;
      LinearLayout layoutAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddFolder == null) {
        break missingId;
      }

      id = R.id.layoutCopy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutExtract;
      LinearLayout layoutExtract = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtract == null) {
        break missingId;
      }

      id = R.id.layoutRename;
      LinearLayout layoutRename = ViewBindings.findChildViewById(rootView, id);
      if (layoutRename == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // Requires the root to be a ScrollView; any other view type makes this cast throw
      // ClassCastException.
      return new PopupHistoryMoreBinding((ScrollView) rootView, layoutAddFolder, layoutCopy,
          layoutDelete, layoutExtract, layoutRename, layoutShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
