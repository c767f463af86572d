/*
 * Returns the StyleKeys.BG_COLOR value through StyleKeys.getInt, with def as the fallback.
 */
package unnamed;

/**
 * Reads the background colour setting (rgb).
 */
public final class BgImageStyle {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_COLOR, def);
    }
}
