package unnamed;

/**
 * Reads and writes the theme colour setting.
 */
public final class ThemeColors {
    public static int resolve(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, def, alpha);
    }

    public static int getColor(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, def, alpha);
    }

    public static void setColor(ThemeConfig config, int rgb, int alpha) {
        config.put(StyleKeys.THEME_COLOR, rgb & 0xFFFFFF);
    }
}
