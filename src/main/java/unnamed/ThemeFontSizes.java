/*
 * A single int lookup of StyleKeys.TEXT_SIZE, with the caller's def as the fallback.
 */
package unnamed;

/**
 * Reads the text size setting (sp).
 */
public final class ThemeFontSizes {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }
}
