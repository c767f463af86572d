/*
 * pick returns the FONT_COLOR rgb, or def when it is unset, with alpha in the top byte.
 */
package unnamed;

/**
 * Reads a colour setting.
 */
public final class TextColorPicker {
    public static int pick(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.FONT_COLOR, def, alpha);
    }
}
