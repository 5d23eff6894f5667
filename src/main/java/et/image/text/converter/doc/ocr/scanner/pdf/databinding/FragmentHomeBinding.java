/*
 * Wraps the fragment_home view tree in a typed holder: a ConstraintLayout root plus image,
 * linear-layout, recycler, text and plain views looked up by id. The inflate overloads create the
 * tree and pass it to bind, and bind may also be given a tree inflated elsewhere. bind fetches the
 * ids one at a time in a fixed order. It calls the private constructor only after the last lookup
 * succeeds, so a half-filled instance cannot exist.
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

import et.image.text.converter.doc.ocr.scanner.pdf.R;

/**
 * Holds the root and eighteen named views of fragment_home. bind returns only when every one is
 * found, so no field is ever null.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final ImageView imgNoDataArrow;

  @NonNull
  public final ImageView imgSelectAll;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutExport;

  /**
   * Found under the root, so it is a ConstraintLayout separate from rootView. The other layout
   * fields are LinearLayout.
   */
  @NonNull
  public final ConstraintLayout layoutFeatures;

  @NonNull
  public final LinearLayout layoutFolder;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final RecyclerView rclFolders;

  @NonNull
  public final RecyclerView rclHistory;

  @NonNull
  public final TextView textScannedFiles;

  @NonNull
  public final TextView textSelectAll;

  /**
   * viewCopy, viewExport, viewOne and viewTwo are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View viewCopy;

  @NonNull
  public final View viewExport;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  /**
   * Private and reached only from bind. The arguments follow the same order as the lookups there,
   * and each is assigned straight to its field.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adView,
      @NonNull ImageView imgNoData,
      @NonNull ImageView imgNoDataArrow, @NonNull ImageView imgSelectAll,
      @NonNull LinearLayout layoutCopy, @NonNull LinearLayout layoutDelete,
      @NonNull LinearLayout layoutExport, @NonNull ConstraintLayout layoutFeatures,
      @NonNull LinearLayout layoutFolder, @NonNull LinearLayout layoutShare,
      @NonNull RecyclerView rclFolders, @NonNull RecyclerView rclHistory,
      @NonNull TextView textScannedFiles, @NonNull TextView textSelectAll, @NonNull View viewCopy,
      @NonNull View viewExport, @NonNull View viewOne, @NonNull View viewTwo) {
    this.rootView = rootView;
    this.adView = adView;
    this.imgNoData = imgNoData;
    this.imgNoDataArrow = imgNoDataArrow;
    this.imgSelectAll = imgSelectAll;
    this.layoutCopy = layoutCopy;
    this.layoutDelete = layoutDelete;
    this.layoutExport = layoutExport;
    this.layoutFeatures = layoutFeatures;
    this.layoutFolder = layoutFolder;
    this.layoutShare = layoutShare;
    this.rclFolders = rclFolders;
    this.rclHistory = rclHistory;
    this.textScannedFiles = textScannedFiles;
    this.textSelectAll = textSelectAll;
    this.viewCopy = viewCopy;
    this.viewExport = viewExport;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, so
    // the root's layout_ attributes in the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching but still lets it build layout params from
    // parent. Attaching, if asked, is done by hand next.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup so that, on break, it still holds the id that failed.
    // For example, if adView is found but imgNoData is not, id is R.id.imgNoData and the later
    // sixteen lookups never run. Only that one name is reported, so fixing it may then expose the
    // next missing id.
    missingId: {
      id = R.id.adView;
      // findChildViewById returns null when the id is absent under rootView. The generic return
      // type is inferred from the local, so a view of another class with this id fails here with
      // ClassCastException.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      ImageView imgNoData = ViewBindings.findChildViewById(rootView, id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.imgNoDataArrow;
      ImageView imgNoDataArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgNoDataArrow == null) {
        break missingId;
      }

      id = R.id.imgSelectAll;
      ImageView imgSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectAll == null) {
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

      id = R.id.layoutExport;
      LinearLayout layoutExport = ViewBindings.findChildViewById(rootView, id);
      if (layoutExport == null) {
        break missingId;
      }

      id = R.id.layoutFeatures;
      ConstraintLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      id = R.id.layoutFolder;
      LinearLayout layoutFolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutFolder == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.rclFolders;
      RecyclerView rclFolders = ViewBindings.findChildViewById(rootView, id);
      if (rclFolders == null) {
        break missingId;
      }

      id = R.id.rclHistory;
      RecyclerView rclHistory = ViewBindings.findChildViewById(rootView, id);
      if (rclHistory == null) {
        break missingId;
      }

      id = R.id.textScannedFiles;
      TextView textScannedFiles = ViewBindings.findChildViewById(rootView, id);
      if (textScannedFiles == null) {
        break missingId;
      }

      id = R.id.textSelectAll;
      TextView textSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textSelectAll == null) {
        break missingId;
      }

      id = R.id.viewCopy;
      View viewCopy = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy == null) {
        break missingId;
      }

      id = R.id.viewExport;
      View viewExport = ViewBindings.findChildViewById(rootView, id);
      if (viewExport == null) {
        break missingId;
      }

      id = R.id.viewOne;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.viewTwo;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view whose class is not
      // ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adView, imgNoData, imgNoDataArrow,
          imgSelectAll, layoutCopy, layoutDelete, layoutExport, layoutFeatures, layoutFolder,
          layoutShare, rclFolders, rclHistory, textScannedFiles, textSelectAll, viewCopy,
          viewExport, viewOne, viewTwo);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/imgNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
