/*
 * Returns the BOLD setting. Only a stored boolean counts; anything else gives def.
 */
package unnamed;

/**
 * Reads whether text is bold.
 */
public final class TextStyleOption {
    public static boolean get(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.BOLD, def);
    }
}
