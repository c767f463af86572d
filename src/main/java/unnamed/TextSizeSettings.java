/*
 * Returns TEXT_SIZE as an int, or def; SizeUtils and TextSizeStyle read the same key.
 */
package unnamed;

/**
 * Reads the text size setting.
 */
public final class TextSizeSettings {
    public static int getTextSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }
}
