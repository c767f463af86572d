/*
 * getAccent puts alpha above the ACCENT_COLOR rgb. setAccent keeps only the low 24 bits of rgb, so
 * the alpha is chosen on each read.
 */
package unnamed;

/**
 * Reads and writes the accent colour setting.
 */
public final class ThemeAccents {
    public static int getAccent(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.ACCENT_COLOR, def, alpha);
    }

    public static void setAccent(ThemeConfig config, int rgb, int alpha) {
        config.put(StyleKeys.ACCENT_COLOR, rgb & 0xFFFFFF);
    }
}
