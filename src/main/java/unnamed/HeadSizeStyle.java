package unnamed;

/**
 * Reads the head picture size setting (dp).
 */
public final class HeadSizeStyle {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.HEAD_SIZE, def);
    }
}
