/*
 * Does the same SQUARE read as SquareBackgroundConfig, but a missing or non-boolean value always
 * gives false.
 */
package unnamed;

/**
 * Reads the square setting: the picture is cut to a square.
 */
public final class SquareMode {
    public static boolean isSquare(ThemeConfig config) {
        return StyleKeys.getBoolean(config, StyleKeys.SQUARE, false);
    }
}
