/*
 * Reads the flags bit mask, 0 by default. For example, 5 (binary 101) hides sources 0 and 2.
 */
package unnamed;

/**
 * Reads the flags setting: bit i hides the widget's source i.
 */
public final class ConfigFlags {
    public static int getFlags(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.FLAGS, 0);
    }
}
