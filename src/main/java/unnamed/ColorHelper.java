package unnamed;

/**
 * Reads the icon alpha setting.
 */
public final class ColorHelper {
    public static int getColor(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.ICON_ALPHA, def);
    }

    public static int withAlpha(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, def, alpha);
    }

    public static int getAlpha(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_ALPHA, def);
    }

    public static int withAlpha(ThemeConfig config, int def) {
        return getAlpha(config, def);
    }

    public static int fromGrey(int grey) {
        return ColorUtils.contrastColor(grey);
    }
}
