/*
 * Wraps the fragment_text view tree in a typed holder that exposes its ConstraintLayout root and
 * one EditText, textScanned. The inflate overloads create the tree and pass it to bind. bind can
 * also take a tree inflated elsewhere and is the only route to the private constructor.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class FragmentTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so editable-text methods are usable without a cast. bind fails if the view
   * with this id is of some other class.
   */
  @NonNull
  public final EditText textScanned;

  private FragmentTextBinding(@NonNull ConstraintLayout rootView, @NonNull EditText textScanned) {
    this.rootView = rootView;
    this.textScanned = textScanned;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.textScanned;
      EditText textScanned = ViewBindings.findChildViewById(rootView, id);
      if (textScanned == null) {
        break missingId;
      }

      return new FragmentTextBinding((ConstraintLayout) rootView, textScanned);
    }
    // Only reached when textScanned is absent. The message ends with the full resource name, of
    // the form package:id/textScanned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
