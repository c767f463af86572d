package unnamed;

/**
 * Reads the background alpha setting (0-255).
 */
public final class ColorHelper {
    public static int getAlpha(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_ALPHA, def);
    }

    public static int withAlpha(ThemeConfig config, int def) {
        return getAlpha(config, def);
    }
}
