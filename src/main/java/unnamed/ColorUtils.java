package unnamed;

/**
 * Writes and reads the theme colour setting.
 */
public final class ColorUtils {
    public static void reset(ThemeConfig config, int rgb) {
        config.put(StyleKeys.THEME_COLOR, rgb & 0xFFFFFF);
    }

    public static int apply(ThemeConfig config, int rgb) {
        return StyleKeys.getInt(config, StyleKeys.THEME_COLOR, rgb);
    }
}
