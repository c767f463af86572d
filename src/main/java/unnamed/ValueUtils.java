package unnamed;

/**
 * Reads the text size setting.
 */
public final class ValueUtils {
    public static int getSize(ThemeConfig config, int def) {
        return DimensionResolver.resolve(config, def);
    }
}
