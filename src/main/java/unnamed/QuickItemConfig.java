/*
 * Returns the QUICK_ITEMS setting, or an empty string when it is unset.
 */
package unnamed;

/**
 * Reads the quick start item ids setting (comma-separated).
 */
public final class QuickItemConfig {
    public static String getItemIds(ThemeConfig config) {
        return StyleKeys.getString(config, StyleKeys.QUICK_ITEMS, "");
    }
}
