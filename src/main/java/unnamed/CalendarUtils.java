/*
 * getUri forwards to toUri; every other member comes from CalendarProvider unchanged.
 */
package unnamed;

import android.net.Uri;

/**
 * The device's calendar, under the names some widgets use.
 */
public class CalendarUtils extends CalendarProvider {
    public static Uri getUri(String source) {
        return toUri(source);
    }
}
