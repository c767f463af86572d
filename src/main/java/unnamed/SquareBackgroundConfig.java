/*
 * Returns the SQUARE boolean setting, falling back to def when it is missing.
 */
package unnamed;

/**
 * Reads the square setting.
 */
public final class SquareBackgroundConfig {
    public static boolean get(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SQUARE, def);
    }
}
