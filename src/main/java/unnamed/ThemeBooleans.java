/*
 * Returns the SHOW_NICK setting; a missing or non-boolean value gives def.
 */
package unnamed;

/**
 * Reads whether the nicks show.
 */
public final class ThemeBooleans {
    public static boolean resolve(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHOW_NICK, def);
    }
}
