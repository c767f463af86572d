/*
 * Reads and writes colour settings: the background colour as a plain int, and the theme colour
 * through ThemeColorUtil.
 */
package unnamed;

/**
 * Reads the background colour setting (rgb).
 */
public final class ColorResolver {
    public static int resolve(ThemeConfig config, int def) {
        // Returns the stored background value unchanged, or def when none is set. No alpha is
        // applied here.
        return StyleKeys.getInt(config, StyleKeys.BG_COLOR, def);
    }

    /** The theme colour setting, default rgb, with alpha. */
    public static int resolve(ThemeConfig config, int rgb, int alpha) {
        return ThemeColorUtil.withAlpha(config, rgb, alpha);
    }

    public static void applyTint(ThemeConfig config, int color) {
        ThemeColorUtil.setThemeColor(config, color);
    }
}
