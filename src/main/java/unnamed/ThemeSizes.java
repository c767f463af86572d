package unnamed;

/**
 * Reads the second size setting (the smaller text).
 */
public final class ThemeSizes {
    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.SIZE, def);
    }
}
