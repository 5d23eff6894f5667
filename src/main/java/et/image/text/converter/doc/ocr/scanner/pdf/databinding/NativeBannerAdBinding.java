/*
 * Holds typed references to the views of the native_banner_ad layout, whose root is a
 * NativeAdView. Either inflate overload builds the layout and passes the new root to bind. bind
 * looks up six child views in a fixed order and builds the binding only when every one is found;
 * otherwise it throws a NullPointerException naming the first ID it could not find. getRoot and
 * mainNative both refer to that same root view.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import et.image.text.converter.doc.ocr.scanner.pdf.R;

public final class NativeBannerAdBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object it stores in mainNative.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final RatingBar adStars;

  /**
   * Not looked up like the other fields: bind casts the root itself into this field.
   */
  @NonNull
  public final NativeAdView mainNative;

  @NonNull
  public final TextView tvListTileNativeAdAttributionSmall;

  private NativeBannerAdBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull RatingBar adStars, @NonNull NativeAdView mainNative,
      @NonNull TextView tvListTileNativeAdAttributionSmall) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adStars = adStars;
    this.mainNative = mainNative;
    this.tvListTileNativeAdAttributionSmall = tvListTileNativeAdAttributionSmall;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params derived from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can be resolved against it, but attaching is left to
    // the next step so both paths end in bind. When attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.native_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeBannerAdBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID last tried, so a break reports exactly that view. For example, if
    // ad_headline is absent after the first three were found, the message names ad_headline and no
    // later lookups run.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by a cast instead; a
      // root of any other type throws ClassCastException here.
      NativeAdView mainNative = (NativeAdView) rootView;

      id = R.id.tv_list_tile_native_ad_attribution_small;
      TextView tvListTileNativeAdAttributionSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvListTileNativeAdAttributionSmall == null) {
        break missingId;
      }

      return new NativeBannerAdBinding((NativeAdView) rootView, adAppIcon, adBody, adCallToAction,
          adHeadline, adStars, mainNative, tvListTileNativeAdAttributionSmall);
    }
    // Reached only through a break. getResourceName turns the integer ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
