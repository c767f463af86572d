package unnamed;

/**
 * Reads the background colour setting, opaque.
 */
public final class ThemeBackgroundColors {
    public static int getBackgroundColor(ThemeConfig config, int def) {
        return StyleKeys.color(config, StyleKeys.BG_COLOR, def, 0xFF);
    }
}
