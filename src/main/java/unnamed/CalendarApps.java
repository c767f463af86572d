/*
 * Starts the default calendar app with ACTION_MAIN and CATEGORY_APP_CALENDAR, and reports whether
 * any activity took the intent.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the device's calendar app; false when there is none.
 */
public final class CalendarApps {
    public static boolean open(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_CALENDAR)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
