/*
 * Returns the stored quick start ids as one raw comma-separated string, with an empty string as
 * the fallback.
 */
package unnamed;

/**
 * Reads the quick start item ids setting (comma-separated).
 */
public final class ItemListReader {
    public static String read(ThemeConfig config) {
        return StyleKeys.getString(config, StyleKeys.QUICK_ITEMS, "");
    }
}
