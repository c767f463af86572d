/*
 * Returns the TEXT_CONTENT string. A value that is not a string comes back as text, and a missing
 * value gives def.
 */
package unnamed;

/**
 * Reads the text setting.
 */
public final class TextResolver {
    public static String resolve(ThemeConfig config, String def) {
        return StyleKeys.getString(config, StyleKeys.TEXT_CONTENT, def);
    }
}
