/*
 * Returns the HEAD_SIZE int setting, or def when it is missing or not a number.
 */
package unnamed;

/**
 * Reads the head picture's size setting (dp).
 */
public final class SizeResolver {
    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.HEAD_SIZE, def);
    }
}
