package unnamed;

/**
 * Reads the text size setting (sp).
 */
public final class DimenUtils {
    public static int textSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }
}
