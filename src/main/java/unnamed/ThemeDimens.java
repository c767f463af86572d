package unnamed;

/**
 * Reads the text size setting (sp).
 */
public final class ThemeDimens {
    public static int scaledSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }
}
