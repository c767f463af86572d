/*
 * Delegates to StyleKeys.getInt with the BG_ALPHA key and the caller's default def.
 */
package unnamed;

/**
 * Reads the background alpha setting (0-255).
 */
public final class AlphaResolver {
    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_ALPHA, def);
    }
}
