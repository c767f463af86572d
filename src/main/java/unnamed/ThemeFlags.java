package unnamed;

/**
 * Reads whether a widget's summary scrolls as a marquee.
 */
public final class ThemeFlags {
    public static boolean getFlag(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.MARQUEE, def);
    }
}
