/*
 * Forwards the config and colour unchanged to ThemeColors.apply and does nothing else.
 */
package unnamed;

/**
 * Sets up the settings a preview is drawn with: the background colour setting (rgb).
 */
public final class WidgetSetup {
    public static void setup(ThemeConfig config, int rgb) {
        ThemeColors.apply(config, rgb);
    }
}
