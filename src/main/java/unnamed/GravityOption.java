package unnamed;

/**
 * Reads a number setting.
 */
public final class GravityOption {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.GRAVITY, def);
    }
}
