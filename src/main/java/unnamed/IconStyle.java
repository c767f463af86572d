package unnamed;

/**
 * Reads the shape of app icons ("circle", else the icon as it is).
 */
public final class IconStyle {
    public static String getIconShape(ThemeConfig config) {
        return StyleKeys.getString(config, StyleKeys.ICON_SHAPE, "");
    }
}
