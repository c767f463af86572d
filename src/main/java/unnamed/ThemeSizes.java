package unnamed;

/**
 * Reads the size setting: the small text of calendar cells and headers (sp).
 */
public final class ThemeSizes {
    public static int getSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.SIZE, def);
    }

    public static int resolve(ThemeConfig config, int def) {
        return getSize(config, def);
    }

    public static int get(ThemeConfig config, int def) {
        return getSize(config, def);
    }
}
