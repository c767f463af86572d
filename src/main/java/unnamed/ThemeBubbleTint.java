/*
 * Returns the low 24 bits of BUBBLE_COLOR with alpha as the top byte, using rgb when the key is
 * unset.
 */
package unnamed;

/**
 * Reads the colour setting of the other person's bubble, default rgb, with alpha.
 */
public final class ThemeBubbleTint {
    public static int resolve(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.BUBBLE_COLOR, rgb, alpha);
    }
}
