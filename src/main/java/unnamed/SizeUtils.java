/*
 * Returns the TEXT_SIZE int setting, or def when it is missing; TextSizeSettings reads the same
 * key.
 */
package unnamed;

/**
 * Reads the text size setting (sp).
 */
public final class SizeUtils {
    public static int getTextSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }
}
