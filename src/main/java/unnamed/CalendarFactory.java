/*
 * Exposes one fixed GMT+8 TimeZone, built once, independent of the device's zone settings.
 */
package unnamed;

import java.util.TimeZone;

/**
 * The zone the app's dates are kept in, as the lunar calendar library keeps its own.
 */
public final class CalendarFactory {
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT+8");
}
