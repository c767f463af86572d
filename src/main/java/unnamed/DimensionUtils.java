package unnamed;

/**
 * Reads the gravity setting.
 */
public final class DimensionUtils {
    public static int getPadding(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.GRAVITY, def);
    }
}
