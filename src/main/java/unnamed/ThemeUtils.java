package unnamed;

/**
 * Writes and reads the colour of a widget's cards, the theme colour setting.
 */
public final class ThemeUtils {
    public static void applyBackground(ThemeConfig config, int rgb) {
        config.put(StyleKeys.THEME_COLOR, rgb & 0xFFFFFF);
    }

    public static int resolveColor(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, rgb, alpha);
    }

    public static boolean readFlag(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHOW_ALBUM, def);
    }
}
