/*
 * Passes the hint colour key, default and alpha to StyleKeys.color.
 */
package unnamed;

/**
 * Reads a colour setting.
 */
public final class HintColors {
    public static int hintColor(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.HINT_COLOR, def, alpha);
    }
}
