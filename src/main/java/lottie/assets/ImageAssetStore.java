/*
 * Holds a Lottie drawable's image map and folder path, along with the application context of the
 * View hosting it. The context is null when the callback is not a View.
 */
package lottie.assets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import com.airbnb.lottie.LottieImageAsset;

public final class ImageAssetStore {

    public static final Object bitmapHashLock = new Object();
    public final Map<String, LottieImageAsset> images;
    public final Context context;
    public final String imagesFolder;

    public ImageAssetStore(Drawable.Callback callback, String imagesFolder, Map images) {
        // A non-empty folder is made to end with a slash so that file names can be appended
        // directly. For example, images becomes images/, images/ is kept as it is, and null or
        // empty stays as given.
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            imagesFolder = imagesFolder + '/';
        }
        this.imagesFolder = imagesFolder;
        this.images = images;
        if (!(callback instanceof View)) {
            context = null;
            return;
        } else {
            context = ((View) callback).getContext().getApplicationContext();
            return;
        }
    }
}
