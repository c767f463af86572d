package unnamed;

/**
 * Reads the gravity setting.
 */
public final class PixelUtils {
    public static int getPixels(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.GRAVITY, def);
    }
}
