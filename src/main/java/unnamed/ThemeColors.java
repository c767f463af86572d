/*
 * Mixes setting keys. apply writes BG_COLOR, getBackground reads FONT_COLOR, and every other
 * method reads or writes THEME_COLOR, either directly through StyleKeys or through ThemeColorUtil.
 * All the THEME_COLOR reads return the same value for the same arguments. Both THEME_COLOR writers
 * store only the low 24 bits, so an alpha is supplied on each read and never stored.
 */
package unnamed;

/**
 * Writes the background colour setting (rgb).
 */
public final class ThemeColors {
    public static void apply(ThemeConfig config, int rgb) {
        config.put(StyleKeys.BG_COLOR, rgb & 0xFFFFFF);
    }

    public static int resolve(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, def, alpha);
    }

    public static int getColor(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, def, alpha);
    }

    public static void setColor(ThemeConfig config, int rgb, int alpha) {
        config.put(StyleKeys.THEME_COLOR, rgb & 0xFFFFFF);
    }

    public static int applyAlpha(ThemeConfig config, int def, int alpha) {
        return ThemeColorUtil.withAlpha(config, def, alpha);
    }

    public static int getColorWithAlpha(ThemeConfig config, int def, int alpha) {
        return ThemeColorUtil.withAlpha(config, def, alpha);
    }

    public static void applyTint(ThemeConfig config, int color) {
        ThemeColorUtil.setThemeColor(config, color);
    }

    public static int accentColor(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, def, alpha);
    }

    public static int pick(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, def, alpha);
    }

    /** The colour the music widgets draw their texts and buttons in: the font colour setting (default def). */
    public static int getBackground(ThemeConfig config, int def) {
        // The fixed alpha of 0xFF means a stored 0x202020 reads as 0xFF202020.
        return StyleKeys.color(config, StyleKeys.FONT_COLOR, def, 0xFF);
    }
}
