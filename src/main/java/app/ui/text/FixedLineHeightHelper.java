package app.ui.text;

import android.os.Build;
import android.text.TextPaint;
import android.widget.TextView;

/** A helper that applies a fixed line height to a {@link TextView}, splitting the extra
 * space into top and bottom padding.
 */
public final class FixedLineHeightHelper {
    public final TextView textView;
    public int lineHeight, topPadding, bottomPadding;

    public FixedLineHeightHelper(TextView textView) {
        this.textView = textView;
        // -1 marks that no fixed line height is applied.
        this.lineHeight = -1;

        // With font padding off, the line height comes from the font metrics alone.
        textView.setIncludeFontPadding(false);
    }

    public final void applyFixedLineHeight(int lineHeight) {
        // -1 means no fixed line height
        if (lineHeight == -1) {
            topPadding = bottomPadding = 0;
            textView.setLineSpacing(0f, 1f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                textView.setFallbackLineSpacing(true);
            return;
        }

        TextPaint paint = textView.getPaint();

        // space left over beyond the font's own line height
        int vPadding = lineHeight;
        vPadding -= paint.getFontMetricsInt(null);
        // The odd pixel goes to the top when growing and to the bottom when shrinking: +5 gives
        // top 3 and bottom 2; -5 gives top -2 and bottom -3.
        if (vPadding < 0) {
            topPadding = vPadding / 2;
            bottomPadding = vPadding - topPadding;
        } else {
            bottomPadding = vPadding / 2;
            topPadding = vPadding - bottomPadding;
        }

        // This extra spacing makes each line exactly lineHeight tall.
        textView.setLineSpacing(lineHeight - textView.getPaint().getFontMetrics(null), 1f);
        // Fallback fonts must not enlarge lines past the fixed height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            textView.setFallbackLineSpacing(false);
    }
}
