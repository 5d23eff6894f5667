/*
 * Binds the item_folders_selection layout: a ConstraintLayout root with two required ImageViews,
 * imgFolder and imgSelectAll, and a TextView, textFolderName. inflate builds the tree and attaches
 * it only when asked. bind locates the three children by id, then the private constructor stores
 * them.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class ItemFoldersSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFolder;

  /**
   * Found under its own id; unlike imgFolder and textFolderName, this id is not among those bound
   * for item_folders.
   */
  @NonNull
  public final ImageView imgSelectAll;

  @NonNull
  public final TextView textFolderName;

  private ItemFoldersSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFolder, @NonNull ImageView imgSelectAll,
      @NonNull TextView textFolderName) {
    this.rootView = rootView;
    this.imgFolder = imgFolder;
    this.imgSelectAll = imgSelectAll;
    this.textFolderName = textFolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoldersSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoldersSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only shapes layout params; the addView below
    // needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.item_folders_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoldersSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      // The same R.id.imgFolder and R.id.textFolderName constants appear in the item_folders
      // binding, but each lookup searches only this root's descendants, so the two layouts do not
      // interfere.
      id = R.id.imgFolder;
      ImageView imgFolder = ViewBindings.findChildViewById(rootView, id);
      if (imgFolder == null) {
        break missingId;
      }

      id = R.id.imgSelectAll;
      ImageView imgSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectAll == null) {
        break missingId;
      }

      id = R.id.textFolderName;
      TextView textFolderName = ViewBindings.findChildViewById(rootView, id);
      if (textFolderName == null) {
        break missingId;
      }

      // All three lookups succeeded to get here; the cast to ConstraintLayout throws
      // ClassCastException if the root has another type.
      return new ItemFoldersSelectionBinding((ConstraintLayout) rootView, imgFolder, imgSelectAll,
          textFolderName);
    }
    // A missing imgSelectAll, for example, gives a message ending in ":id/imgSelectAll". Only the
    // first absent id in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
