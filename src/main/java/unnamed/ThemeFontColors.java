/*
 * Reads StyleKeys.FONT_COLOR through StyleKeys.color, always passing 0xFF as the alpha argument.
 */
package unnamed;

/**
 * Reads the text colour setting, opaque.
 */
public final class ThemeFontColors {
    public static int getFontColor(ThemeConfig config, int def) {
        return StyleKeys.color(config, StyleKeys.FONT_COLOR, def, 0xFF);
    }
}
