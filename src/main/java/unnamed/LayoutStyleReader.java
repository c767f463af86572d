/*
 * Returns the stored layout style, with 0 as the fallback.
 */
package unnamed;

/**
 * Reads the layout style setting.
 */
public final class LayoutStyleReader {
    public static int read(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.LAYOUT_STYLE, 0);
    }
}
