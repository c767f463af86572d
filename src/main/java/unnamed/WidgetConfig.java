/*
 * Reads StyleKeys.SQUARE through StyleKeys.getBoolean, passing def along unchanged.
 */
package unnamed;

/**
 * Reads the square setting.
 */
public final class WidgetConfig {
    public static boolean isSquare(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SQUARE, def);
    }
}
