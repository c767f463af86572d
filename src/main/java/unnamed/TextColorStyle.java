/*
 * Does the same read as TextColorPicker.pick: the low 24 bits of FONT_COLOR with alpha as the top
 * byte.
 */
package unnamed;

/**
 * Reads the text colour setting, default rgb, with alpha.
 */
public final class TextColorStyle {
    public static int get(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.FONT_COLOR, rgb, alpha);
    }
}
