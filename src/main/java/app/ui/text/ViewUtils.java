package app.ui.text;

import android.view.View;

import app.util.TaggedValue;

/** View utilities */
public final class ViewUtils {
    /** Wraps the given value into a {@link TaggedValue} */
    public static TaggedValue wrapValue(final Object value) {
        // Every wrapped value gets the same tag 7 and a null third argument.
        return new TaggedValue(7, value, null);
    }

    /** Whether or not the measure spec is "exactly" (i.e. the fixed dimension) */
    public static final boolean isExactlyMeasured(final int measureSpec) {
        // Only EXACTLY counts; AT_MOST and UNSPECIFIED give false.
        return View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.EXACTLY;
    }
}
