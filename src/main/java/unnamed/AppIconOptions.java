/*
 * Delegates to StyleKeys.getBoolean, passing the caller's def as the fallback.
 */
package unnamed;

/**
 * Reads whether the player's app icon shows (the music widgets' "boolean_switch_0").
 */
public final class AppIconOptions {
    public static boolean isEnabled(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, "boolean_switch_0", def);
    }
}
