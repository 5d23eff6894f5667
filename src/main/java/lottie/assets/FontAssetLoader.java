/*
 * Sets up font lookup state for a Lottie drawable. It creates an empty font map and an empty
 * typeface map, sets .ttf as the default extension, and takes the AssetManager of the View hosting
 * the drawable. When the callback is not a View, a message goes to d_2.b and assets stays null, so
 * any asset read must allow for that.
 */
package lottie.assets;

import A5.k_2;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import x1.d_2;

public final class FontAssetLoader {

    public final k_2 cache;
    public String fontExtension;
    public final AssetManager assets;
    public final HashMap fonts;
    public final HashMap typefaces;

    public FontAssetLoader(Drawable.Callback callback) {
        cache = new k_2(9, (byte) 0);
        typefaces = new HashMap();
        fonts = new HashMap();
        fontExtension = ".ttf";
        if (!(callback instanceof View)) {
            d_2.b("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        } else {
            assets = ((View) callback).getContext().getAssets();
            return;
        }
    }
}
