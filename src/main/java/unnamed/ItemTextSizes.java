/*
 * Reads the item text size from the config, using the caller's def as the fallback.
 */
package unnamed;

/**
 * Reads the text size setting (sp).
 */
public final class ItemTextSizes {
    public static int getSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }
}
