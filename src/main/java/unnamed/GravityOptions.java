package unnamed;

/**
 * Reads a number setting.
 */
public final class GravityOptions {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.GRAVITY, def);
    }
}
