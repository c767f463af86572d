package unnamed;

/**
 * Reads the icon size setting (dp).
 */
public final class IconSizeConfig {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.ICON_SIZE, def);
    }
}
