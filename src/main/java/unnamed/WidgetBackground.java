/*
 * Stores an rgb value under StyleKeys.FONT_COLOR and reads it back through StyleKeys.color.
 */
package unnamed;

/**
 * Writes and reads the text colour setting.
 */
public final class WidgetBackground {
    public static void setAlpha(ThemeConfig config, int rgb, int alpha) {
        // The mask keeps only the low 24 bits, so 0x80FF0000 is stored as 0xFF0000.
        config.put(StyleKeys.FONT_COLOR, rgb & 0xFFFFFF);
    }

    public static int getAlpha(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.FONT_COLOR, rgb, alpha);
    }
}
