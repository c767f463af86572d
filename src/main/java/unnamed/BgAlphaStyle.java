/*
 * Returns StyleKeys.BG_ALPHA through StyleKeys.getInt, with def as the fallback.
 */
package unnamed;

/**
 * Reads the background alpha setting.
 */
public final class BgAlphaStyle {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_ALPHA, def);
    }
}
