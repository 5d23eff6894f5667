/*
 * Binds the dialog_country_code_picker layout, which requires two children under its
 * ConstraintLayout root: a search EditText and a RecyclerView. inflate creates the tree and hands
 * it to bind. bind finds both children by id and throws NullPointerException naming the first one
 * that is absent, so a returned instance has both fields set.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class DialogCountryCodePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSearch;

  /**
   * Only the list view itself. This binding sets no adapter or layout manager, so the caller must
   * attach both before the list can show anything.
   */
  @NonNull
  public final RecyclerView rclCountryPicker;

  private DialogCountryCodePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtSearch, @NonNull RecyclerView rclCountryPicker) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.rclCountryPicker = rclCountryPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryCodePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryCodePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params, then attaches by hand, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_country_code_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryCodePickerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // edtSearch is checked first, so when both views are missing the message names edtSearch.
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.rclCountryPicker;
      RecyclerView rclCountryPicker = ViewBindings.findChildViewById(rootView, id);
      if (rclCountryPicker == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new DialogCountryCodePickerBinding((ConstraintLayout) rootView, edtSearch,
          rclCountryPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
