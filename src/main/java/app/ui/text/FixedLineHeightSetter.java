/*
 * Declares the single method through which a view takes a fixed line height.
 */
package app.ui.text;

public interface FixedLineHeightSetter {
    void setFixedLineHeight(final int height);
}
