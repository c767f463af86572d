/*
 * Returns the low 24 bits of BUBBLE_FONT_COLOR with alpha as the top byte. An unset key uses rgb
 * instead.
 */
package unnamed;

/**
 * Reads the text colour setting of the other person's bubble, default rgb, with alpha.
 */
public final class ThemeBubbleColors {
    public static int resolve(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.BUBBLE_FONT_COLOR, rgb, alpha);
    }
}
