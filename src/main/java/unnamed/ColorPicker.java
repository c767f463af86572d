/*
 * Does the same lookup as ColorPalette: the background colour key, default def and the given alpha
 * go to StyleKeys.color.
 */
package unnamed;

/**
 * Reads a colour setting.
 */
public final class ColorPicker {
    public static int pick(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.BG_COLOR, def, alpha);
    }
}
