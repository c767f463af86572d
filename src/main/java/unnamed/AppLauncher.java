/*
 * Forwards to CalendarApps.open and returns its boolean result unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * Opens the device's calendar app, under the name some widgets use.
 */
public final class AppLauncher {
    public static boolean openCalendarApp(Context context) {
        return CalendarApps.open(context);
    }
}
