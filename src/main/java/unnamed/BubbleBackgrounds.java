/*
 * Returns the drawable resource id that ThemeTextColors.backgroundDrawable gives for the radius.
 */
package unnamed;

/**
 * A chat bubble's background: the white rounded drawable nearest to a corner radius (dp), which
 * the widget tints.
 */
public final class BubbleBackgrounds {
    public static int ofColor(int radius) {
        return ThemeTextColors.backgroundDrawable(radius);
    }
}
