/*
 * resolve returns the FONT_COLOR rgb, or def when it is unset, with alpha in the top byte.
 */
package unnamed;

/**
 * Reads the text colour setting.
 */
public final class ThemeAlpha {
    public static int resolve(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.FONT_COLOR, def, alpha);
    }
}
