/*
 * A single int lookup of StyleKeys.HEAD_SIZE, handing the caller's def on as the fallback.
 */
package unnamed;

/**
 * Reads the head size setting (dp).
 */
public final class ThemeHeadSize {
    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.HEAD_SIZE, def);
    }
}
