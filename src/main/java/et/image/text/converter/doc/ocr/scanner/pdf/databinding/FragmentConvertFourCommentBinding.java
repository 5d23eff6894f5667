/*
 * Gives typed access to the fragment_convert_four_comment layout: a RelativeLayout root holding a
 * nested RelativeLayout, two ImageViews and a TextView. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up the four ids in turn and throws on the first missing
 * one, so each field of a built instance is non-null.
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

public final class FragmentConvertFourCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aboveLayout;

  @NonNull
  public final ImageView flowerOne;

  @NonNull
  public final ImageView icStar;

  @NonNull
  public final TextView name;

  private FragmentConvertFourCommentBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentConvertFourCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertFourCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root; parent, if given, only sets
    // layout params until addView below, which needs it non-null.
    View root = inflater.inflate(R.layout.fragment_convert_four_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvertFourCommentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // id is set just before each lookup, so after a break it names the missing view; if ic_star is
    // absent, above_layout and flower_one were found, name is never searched, and the message
    // names the resource of ic_star.
    missingId: {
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

      // All four views exist; the cast throws ClassCastException unless the root is a
      // RelativeLayout.
      return new FragmentConvertFourCommentBinding((RelativeLayout) rootView, aboveLayout,
          flowerOne, icStar, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
