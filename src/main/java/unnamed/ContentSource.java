/*
 * Exposes the calendar provider's permission check and its source-to-Uri conversion under other
 * names. It adds no logic of its own.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * The device's calendar, under the names some widgets use.
 */
public class ContentSource extends CalendarProvider {
    public static boolean hasDataSource(Context context) {
        return hasPermission(context);
    }

    public static Uri resolveUri(String source) {
        return toUri(source);
    }
}
