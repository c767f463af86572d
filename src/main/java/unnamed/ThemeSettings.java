/*
 * Puts padding under StyleKeys.PADDING in config, the same write that ThemeInsets.apply makes.
 */
package unnamed;

/**
 * Writes the padding setting before a preview is drawn.
 */
public final class ThemeSettings {
    public static void setMode(ThemeConfig config, int padding) {
        config.put(StyleKeys.PADDING, padding);
    }
}
