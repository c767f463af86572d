/*
 * dimension reads StyleKeys.GRAVITY from config through StyleKeys.getInt, passing def as the
 * default.
 */
package unnamed;

/**
 * Reads the gravity of a square widget's content (android_square_gravity).
 */
public final class WidgetSizes {
    public static int dimension(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.GRAVITY, def);
    }
}
