/*
 * Gives typed access to the views of the dialog_wachanga_purchasing layout: a MaterialDivider, a
 * question image and five text views, under a ConstraintLayout root. Both inflate overloads
 * inflate that layout and finish in bind, and bind may also wrap a root the caller inflated
 * itself. bind resolves the seven ids one after another and throws a NullPointerException naming
 * the first absent one, so every public field of a returned instance refers to a real view.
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

import com.google.android.material.divider.MaterialDivider;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class DialogWachangaPurchasingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final TextView textNoCommitment;

  @NonNull
  public final TextView txtCancelPurchase;

  @NonNull
  public final TextView txtDecline;

  @NonNull
  public final TextView txtStartFreeTrial;

  @NonNull
  public final TextView txtThisOffer;

  private DialogWachangaPurchasingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider1, @NonNull ImageView imgQuestion,
      @NonNull TextView textNoCommitment, @NonNull TextView txtCancelPurchase,
      @NonNull TextView txtDecline, @NonNull TextView txtStartFreeTrial,
      @NonNull TextView txtThisOffer) {
    // Every argument was already null-checked by bind, so callers can read these fields without
    // further checks.
    this.rootView = rootView;
    this.divider1 = divider1;
    this.imgQuestion = imgQuestion;
    this.textNoCommitment = textNoCommitment;
    this.txtCancelPurchase = txtCancelPurchase;
    this.txtDecline = txtDecline;
    this.txtStartFreeTrial = txtStartFreeTrial;
    this.txtThisOffer = txtThisOffer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWachangaPurchasingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent there are no parent layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWachangaPurchasingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's root; the optional parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_wachanga_purchasing, parent, false);
    if (attachToParent) {
      // Attaching here rather than through the inflater keeps root pointing at the dialog's own
      // root for bind; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWachangaPurchasingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so a break carries the missing view's id
    // to the exception below; if txtDecline is absent, for example, divider1 through
    // txtCancelPurchase were found and the message names the resource of txtDecline.
    missingId: {
      id = R.id.divider1;
      MaterialDivider divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.imgQuestion;
      ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgQuestion == null) {
        break missingId;
      }

      id = R.id.textNoCommitment;
      TextView textNoCommitment = ViewBindings.findChildViewById(rootView, id);
      if (textNoCommitment == null) {
        break missingId;
      }

      id = R.id.txtCancelPurchase;
      TextView txtCancelPurchase = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelPurchase == null) {
        break missingId;
      }

      id = R.id.txtDecline;
      TextView txtDecline = ViewBindings.findChildViewById(rootView, id);
      if (txtDecline == null) {
        break missingId;
      }

      id = R.id.txtStartFreeTrial;
      TextView txtStartFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (txtStartFreeTrial == null) {
        break missingId;
      }

      id = R.id.txtThisOffer;
      TextView txtThisOffer = ViewBindings.findChildViewById(rootView, id);
      if (txtThisOffer == null) {
        break missingId;
      }

      return new DialogWachangaPurchasingBinding((ConstraintLayout) rootView, divider1, imgQuestion,
          textNoCommitment, txtCancelPurchase, txtDecline, txtStartFreeTrial, txtThisOffer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
