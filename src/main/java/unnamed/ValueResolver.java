/*
 * One int lookup of StyleKeys.ITEM_SPACING, with the caller's def used as the fallback.
 */
package unnamed;

/**
 * Reads the spacing of a list row's text (dp).
 */
public final class ValueResolver {
    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.ITEM_SPACING, def);
    }
}
