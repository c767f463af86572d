package unnamed;

/**
 * Reads whether a calendar rings today's cell.
 */
public final class ThemeFlags {
    public static boolean get(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.TODAY_RING, def);
    }

    public static boolean resolve(ThemeConfig config, boolean def) {
        return get(config, def);
    }
}
