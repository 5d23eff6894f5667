/*
 * Lets Java callers reach each platform view call through one @JvmStatic function that takes the
 * target view as its first argument. The functions keep no state and need no particular call
 * order, and each getter returns whatever the passed view reports.
 */
package com.google.firebase

import android.content.res.loader.ResourcesLoader
import android.graphics.drawable.Drawable
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import android.widget.FrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout

// Static wrappers around platform view calls, each forwarding directly to the given object.
object ApiModelOutline0 {
    /**
     * Builds a new, empty ResourcesLoader on every call rather than sharing one instance.
     */
    @JvmStatic
    fun createResourcesLoader(): ResourcesLoader {
        return ResourcesLoader()
    }

    @JvmStatic
    fun getForeground(obj: AppBarLayout): Drawable? {
        return obj.foreground
    }

    /**
     * The result is nullable because a view reports no root insets while it is not attached to a
     * window.
     */
    @JvmStatic
    fun getRootWindowInsets(obj: FrameLayout): WindowInsets? {
        return obj.rootWindowInsets
    }

    @JvmStatic
    fun getAutofillId(obj: TextInputLayout): AutofillId? {
        return obj.autofillId
    }

    @JvmStatic
    fun noOp() {
    }

    /**
     * The color is a packed ARGB int, passed through unchanged.
     */
    @JvmStatic
    fun setOutlineAmbientShadowColor(obj: BottomAppBar, i: Int) {
        obj.setOutlineAmbientShadowColor(i)
    }

    @JvmStatic
    fun setDefaultFocusHighlightEnabled(obj: NavigationBarItemView, z: Boolean) {
        obj.setDefaultFocusHighlightEnabled(z)
    }

    /**
     * The four offsets go to the platform in left, top, right, bottom order.
     */
    @JvmStatic
    fun setHandwritingBoundsOffsets(obj: SearchBar, f: Float, f2: Float, f3: Float, f4: Float) {
        obj.setHandwritingBoundsOffsets(f, f2, f3, f4)
    }

    @JvmStatic
    fun setHandwritingDelegatorCallback(obj: SearchBar, runnable: Runnable?) {
        obj.setHandwritingDelegatorCallback(runnable)
    }

    /**
     * The int flags value is passed on as is to the layout's own autofill structure callback.
     */
    @JvmStatic
    fun provideAutofillStructure(obj: TextInputLayout, viewStructure: ViewStructure?, i: Int) {
        obj.onProvideAutofillStructure(viewStructure, i)
    }

    @JvmStatic
    fun setOutlineSpotShadowColor(obj: BottomAppBar, i: Int) {
        obj.setOutlineSpotShadowColor(i)
    }

    @JvmStatic
    fun provideAutofillVirtualStructure(obj: TextInputLayout, viewStructure: ViewStructure?, i: Int) {
        obj.onProvideAutofillVirtualStructure(viewStructure, i)
    }
}
