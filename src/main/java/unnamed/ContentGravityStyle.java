/*
 * Reads the content gravity setting, a Gravity flag value, returning def when it is absent.
 */
package unnamed;

/**
 * Reads where the content of a chip stands in it (a Gravity).
 */
public final class ContentGravityStyle {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.CONTENT_GRAVITY, def);
    }
}
