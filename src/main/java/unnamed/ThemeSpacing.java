package unnamed;

/**
 * Reads the spacing of a list row's text (dp).
 */
public final class ThemeSpacing {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.ITEM_SPACING, def);
    }
}
