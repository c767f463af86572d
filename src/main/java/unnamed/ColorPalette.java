/*
 * Reads the background colour setting, falling back to def, combined with the given alpha.
 */
package unnamed;

/**
 * Reads a colour setting.
 */
public final class ColorPalette {
    public static int titleColor(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.BG_COLOR, def, alpha);
    }
}
