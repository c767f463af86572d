/*
 * Returns TEXT_SIZE as an int, or def when it is unset.
 */
package unnamed;

/**
 * Reads the text size setting (sp).
 */
public final class TextSizeStyle {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }
}
