package unnamed;

/**
 * Reads the icon corner radius setting (dp).
 */
public final class ThemeSizes {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.ICON_RADIUS, def);
    }

    public static int getSize(ThemeConfig config, int def) {
        return get(config, def);
    }
}
