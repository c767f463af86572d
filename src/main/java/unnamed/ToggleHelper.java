/*
 * One boolean lookup of StyleKeys.SHOW_SHAPE, with the caller's def used as the fallback.
 */
package unnamed;

/**
 * Reads whether a calendar shows its shape.
 */
public final class ToggleHelper {
    public static boolean getFlag(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHOW_SHAPE, def);
    }
}
