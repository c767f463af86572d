/*
 * Looks up the time zone id stored under StyleKeys.TIME_ZONE, and falls back to the device zone.
 */
package unnamed;

import java.util.TimeZone;

/**
 * Reads the time zone setting, by default the device's.
 */
public final class ThemeDefaults {
    /**
     * This is evaluated once, when the class initialises, so a later change to the device zone is
     * not picked up here.
     */
    public static final String DEFAULT_TIME_ZONE = TimeZone.getDefault().getID();

    public static String getTimeZone(ThemeConfig config) {
        return StyleKeys.getString(config, StyleKeys.TIME_ZONE, DEFAULT_TIME_ZONE);
    }
}
