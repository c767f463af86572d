/*
 * textColor returns the FONT_COLOR rgb, or def when it is unset, with alpha placed above it.
 */
package unnamed;

/**
 * Reads a colour setting.
 */
public final class TextColors {
    public static int textColor(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.FONT_COLOR, def, alpha);
    }
}
