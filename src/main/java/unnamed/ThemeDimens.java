package unnamed;

/**
 * Reads the background corner radius setting (dp), which also picks a widget's own background.
 */
public final class ThemeDimens {
    public static int dimenOf(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }
}
