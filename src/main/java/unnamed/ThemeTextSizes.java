/*
 * Int lookups with the caller's def as the fallback; four of the six methods end on TEXT_SIZE, and
 * the others read ICON_PADDING and TITLE_SIZE.
 */
package unnamed;

/**
 * Reads the text size setting (sp).
 */
public final class ThemeTextSizes {
    public static int getSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }

    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }

    /**
     * Reads ICON_PADDING, not a text size.
     */
    public static int read(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.ICON_PADDING, def);
    }

    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }

    /**
     * Reads TITLE_SIZE.
     */
    public static int titleSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TITLE_SIZE, def);
    }

    /**
     * Goes through getSize, so it reads TEXT_SIZE.
     */
    public static int getTextSize(ThemeConfig config, int def) {
        return getSize(config, def);
    }
}
