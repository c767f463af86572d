package unnamed;

/**
 * Reads the text size setting (sp).
 */
public final class DimensionResolver {
    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }
}
