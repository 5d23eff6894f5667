package app.ui.text;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

import app.ui.widget.AutoSizeTextView;

/**
 * A listener that is registered with a {@link ViewTreeObserver} to perform resizing tasks before
 * the view is drawn to the screen
 */
public final class AutoSizePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AutoSizeHelper helper;

    public AutoSizePreDrawListener(AutoSizeHelper helper) {
        this.helper = helper;
    }

    /**
     * Returning false cancels this frame. It is used once, after max lines change, so the next
     * pass resizes against the new layout.
     */
    @Override
    public final boolean onPreDraw() {
        // if view is not properly set up or empty, skip
        AutoSizeHelper.AutoSizeConfig config = helper.config;
        if (config == null) return true;
        AutoSizeTextView textView = helper.textView;
        if (TextUtils.isEmpty(textView.getText())) return true;

        if (helper.pending) {
            // max lines were changed in the previous pass: finish resizing
            helper.resize();
            helper.pending = false;
            return true;
        }

        // set max lines: unlimited while the text fits, else the base limit
        Integer maxLines = textView.getLineCount() > config.baseMaxLines + config.extraLines ? null : Integer.MAX_VALUE;
        // For example, with base 3 and extra 1, five lines cap at 3 and four lines stay unlimited.
        if (maxLines == null) maxLines = config.baseMaxLines;
        if (maxLines != textView.getMaxLines()) {
            textView.setMaxLines(maxLines);
            helper.pending = true;
            // Skip this frame; the next pre-draw sees pending set and resizes.
            return false;
        }

        helper.resize();
        return true;
    }
}
