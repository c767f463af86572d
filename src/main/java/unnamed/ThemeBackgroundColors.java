/*
 * All three methods use BG_COLOR. The writer keeps only the low 24 bits of rgb, and the readers
 * put an alpha above them. getBackgroundColor fixes that alpha at 0xFF, so a stored 0x336699 reads
 * as the opaque 0xFF336699.
 */
package unnamed;

/**
 * Reads and writes the background colour setting.
 */
public final class ThemeBackgroundColors {
    public static int resolve(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.BG_COLOR, def, alpha);
    }

    public static void setBackground(ThemeConfig config, int rgb, int alpha) {
        config.put(StyleKeys.BG_COLOR, rgb & 0xFFFFFF);
    }

    public static int getBackgroundColor(ThemeConfig config, int def) {
        return StyleKeys.color(config, StyleKeys.BG_COLOR, def, 0xFF);
    }
}
