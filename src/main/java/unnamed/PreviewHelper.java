/*
 * Writes the given padding into the config under PADDING so that the preview draws with it.
 */
package unnamed;

/**
 * Writes the padding setting before a preview is drawn.
 */
public final class PreviewHelper {
    public static void applyDefaults(ThemeConfig config, int padding) {
        config.put(StyleKeys.PADDING, padding);
    }
}
