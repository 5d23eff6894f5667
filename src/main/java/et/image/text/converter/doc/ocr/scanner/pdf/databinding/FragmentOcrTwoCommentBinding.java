/*
 * Wraps the fragment_ocr_two_comment view tree in a typed holder that exposes its RelativeLayout
 * root and four descendants: above_layout, flower_one, ic_star and name. inflate creates the tree
 * and calls bind. bind looks the ids up in that order and reaches the private constructor only
 * when all four are present.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class FragmentOcrTwoCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout found under the root, distinct from rootView even though both share the
   * class.
   */
  @NonNull
  public final RelativeLayout aboveLayout;

  @NonNull
  public final ImageView flowerOne;

  @NonNull
  public final ImageView icStar;

  @NonNull
  public final TextView name;

  private FragmentOcrTwoCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aboveLayout, @NonNull ImageView flowerOne, @NonNull ImageView icStar,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.aboveLayout = aboveLayout;
    this.flowerOne = flowerOne;
    this.icStar = icStar;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOcrTwoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOcrTwoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the view is added to parent
    // afterward, and parent then must be non-null.
    View root = inflater.inflate(R.layout.fragment_ocr_two_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOcrTwoCommentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break reports the right one. For example, if
      // above_layout and flower_one exist but ic_star does not, id holds R.id.ic_star and name is
      // never searched.
      id = R.id.above_layout;
      RelativeLayout aboveLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboveLayout == null) {
        break missingId;
      }

      id = R.id.flower_one;
      ImageView flowerOne = ViewBindings.findChildViewById(rootView, id);
      if (flowerOne == null) {
        break missingId;
      }

      id = R.id.ic_star;
      ImageView icStar = ViewBindings.findChildViewById(rootView, id);
      if (icStar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the bound view is not a RelativeLayout.
      return new FragmentOcrTwoCommentBinding((RelativeLayout) rootView, aboveLayout, flowerOne,
          icStar, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
