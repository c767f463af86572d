/*
 * Reads the background corner radius setting, or def when it is unset.
 */
package unnamed;

/**
 * Reads a number setting.
 */
public final class CornerRadiusOption {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }
}
