package unnamed;

/**
 * Reads the inner corner radius setting (dp).
 */
public final class GridRadiusConfig {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.INNER_RADIUS, def);
    }
}
