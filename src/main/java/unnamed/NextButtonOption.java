/*
 * Reads whether the next button is shown, using the caller's def as the fallback.
 */
package unnamed;

/**
 * Reads an on/off setting.
 */
public final class NextButtonOption {
    public static boolean get(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHOW_NEXT, def);
    }
}
