/*
 * Writes THEME_COLOR and reads it back with an alpha the caller chooses, besides lookups of text
 * size, text colour and SHOW_ALBUM.
 */
package unnamed;

/**
 * Writes and reads the colour of a widget's cards, the theme colour setting.
 */
public final class ThemeUtils {
    public static void applyBackground(ThemeConfig config, int rgb) {
        // Keeps only the low 24 bits, so alpha is never stored: 0x80FF0000 is saved as 0xFF0000.
        // Readers supply the alpha, as resolveColor does.
        config.put(StyleKeys.THEME_COLOR, rgb & 0xFFFFFF);
    }

    /** The text size setting (sp). */
    public static int getDimension(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }

    public static int resolveColor(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, rgb, alpha);
    }

    /** The text colour setting, default the colour def. */
    public static int getTextColor(ThemeConfig config, int def) {
        // Passes 0xFF as the alpha, as ThemeFontColors.getFontColor does.
        return StyleKeys.color(config, StyleKeys.FONT_COLOR, def, 0xFF);
    }

    /**
     * Reads SHOW_ALBUM.
     */
    public static boolean readFlag(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHOW_ALBUM, def);
    }
}
