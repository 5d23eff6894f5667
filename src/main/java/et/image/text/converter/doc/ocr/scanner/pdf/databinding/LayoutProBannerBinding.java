/*
 * Binds the pro banner, whose ConstraintLayout root doubles as bannerLayout and holds a heading
 * and a description text. inflate creates the tree unattached, adds it to parent only when asked,
 * and passes it to bind. bind finds textDesc, then textHeading, and throws a NullPointerException
 * naming the first one that is absent.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class LayoutProBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textHeading;

  private LayoutProBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerLayout, @NonNull TextView textDesc,
      @NonNull TextView textHeading) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.textDesc = textDesc;
    this.textHeading = textHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since the add below uses it.
    View root = inflater.inflate(R.layout.layout_pro_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bannerLayout is the root view itself, so it needs no lookup and can never be the missing
      // view; rootView and bannerLayout are the same object.
      ConstraintLayout bannerLayout = (ConstraintLayout) rootView;

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textHeading;
      TextView textHeading = ViewBindings.findChildViewById(rootView, id);
      if (textHeading == null) {
        break missingId;
      }

      return new LayoutProBannerBinding((ConstraintLayout) rootView, bannerLayout, textDesc,
          textHeading);
    }
    // id holds the lookup that failed, textDesc being tried before textHeading, and is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
