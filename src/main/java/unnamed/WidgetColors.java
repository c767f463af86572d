/*
 * Passes config and def unchanged to ColorResolver.resolve and returns its result.
 */
package unnamed;

/**
 * Reads the background colour setting (rgb), under the name some widgets use.
 */
public final class WidgetColors {
    public static int getWidgetColor(ThemeConfig config, int def) {
        return ColorResolver.resolve(config, def);
    }
}
