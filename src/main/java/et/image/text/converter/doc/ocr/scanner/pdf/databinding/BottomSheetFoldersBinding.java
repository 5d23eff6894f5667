/*
 * Gives typed access to the four views of the folders bottom sheet: the add button, the add-folder
 * row, the folder list and the title. inflate builds R.layout.bottom_sheet_folders and passes its
 * root to bind. bind finds each view by ID and throws if any is missing, so every field of a
 * constructed instance is non-null. The layout's root element must be a CoordinatorLayout.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class BottomSheetFoldersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final LinearLayout layoutAddFolder;

  @NonNull
  public final RecyclerView rclFolders;

  @NonNull
  public final TextView textTitle;

  /**
   * Called only from bind once all four lookups have succeeded. btnAdd and textTitle are both
   * TextView, so swapping them in the call would still compile.
   */
  private BottomSheetFoldersBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView btnAdd,
      @NonNull LinearLayout layoutAddFolder, @NonNull RecyclerView rclFolders,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.layoutAddFolder = layoutAddFolder;
    this.rclFolders = rclFolders;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in BottomSheetExportBinding, a true attachToParent needs a non-null parent. parent reaches
   * the inflater only so the root gets LayoutParams.
   */
  @NonNull
  public static BottomSheetFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFoldersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored before its lookup, so the code after the block can report which one was
    // missing.
    missingId: {
      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.layoutAddFolder;
      LinearLayout layoutAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddFolder == null) {
        break missingId;
      }

      id = R.id.rclFolders;
      RecyclerView rclFolders = ViewBindings.findChildViewById(rootView, id);
      if (rclFolders == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a
      // CoordinatorLayout.
      return new BottomSheetFoldersBinding((CoordinatorLayout) rootView, btnAdd, layoutAddFolder,
          rclFolders, textTitle);
    }
    // The message names the missing ID as package:type/entry, for example a name ending in
    // id/rclFolders.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
