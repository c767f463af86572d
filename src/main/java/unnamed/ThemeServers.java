/*
 * Reads StyleKeys.WEATHER_SERVER; the "dw" fallback is the name WeatherIcons.getIconResource
 * checks to choose name-based icons.
 */
package unnamed;

/**
 * Reads which weather server the weather widgets ask ("dw" by default).
 */
public final class ThemeServers {
    public static String getServer(ThemeConfig config) {
        return StyleKeys.getString(config, StyleKeys.WEATHER_SERVER, "dw");
    }
}
