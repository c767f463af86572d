package unnamed;

/**
 * Reads the background colour setting (rgb).
 */
public final class ColorResolver {
    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_COLOR, def);
    }
}
