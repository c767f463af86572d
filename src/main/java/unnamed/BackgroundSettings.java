/*
 * Returns the StyleKeys.BG_RADIUS value through StyleKeys.getInt, with def as the fallback.
 */
package unnamed;

/**
 * Reads the background corner radius setting (dp).
 */
public final class BackgroundSettings {
    public static int getBackgroundIndex(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }
}
