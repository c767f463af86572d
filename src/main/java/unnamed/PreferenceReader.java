/*
 * Returns the background corner radius, using the caller's def as the fallback.
 */
package unnamed;

/**
 * Reads the background corner radius setting (dp).
 */
public final class PreferenceReader {
    public static int getInt(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }
}
