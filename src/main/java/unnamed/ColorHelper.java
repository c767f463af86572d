package unnamed;

/**
 * Reads the theme colour setting.
 */
public final class ColorHelper {
    public static int withAlpha(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, def, alpha);
    }
}
