/*
 * apply overwrites PADDING with the given int. getAlpha returns BG_ALPHA as an int, or def when it
 * is missing. The two methods touch different keys.
 */
package unnamed;

/**
 * Writes the padding setting before a preview is drawn; reads the background alpha setting.
 */
public final class ThemeAlphas {
    public static void apply(ThemeConfig config, int padding) {
        config.put(StyleKeys.PADDING, padding);
    }

    public static int getAlpha(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_ALPHA, def);
    }
}
