/*
 * blendAlpha passes its arguments unchanged to ThemeColorUtil.withAlpha and returns its result.
 */
package unnamed;

/**
 * Reads the theme (accent) colour setting (rgb, default def) with alpha.
 */
public final class ColorAlphaHelper {
    public static int blendAlpha(ThemeConfig config, int def, int alpha) {
        return ThemeColorUtil.withAlpha(config, def, alpha);
    }
}
