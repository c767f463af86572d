/*
 * Reads the two bounds as separate int keys with fixed fallbacks: 1 for lower and 100 for upper.
 */
package unnamed;

/**
 * Reads the bounds of a random number's range.
 */
public final class ThemeRange {
    public static int lower(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.RANGE_LOWER, 1);
    }

    public static int upper(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.RANGE_UPPER, 100);
    }
}
