/*
 * getBlurRadius returns the BLUR_RADIUS int setting, or def when it is unset.
 */
package unnamed;

/**
 * Reads a number setting.
 */
public final class SizeOptions {
    public static int getBlurRadius(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BLUR_RADIUS, def);
    }
}
