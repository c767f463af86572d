/*
 * Reads today's events from a calendar content URI and watches that URI for changes. toUri turns
 * the source setting into the URI. queryEvents needs the READ_CALENDAR permission that
 * hasPermission tests, and turns each row into a CalendarEvent whose time text is start and end in
 * HH:mm. An observer passed to registerObserver stays registered until the same object is passed
 * to unregisterObserver.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The device's calendar: the read permission, today's events and change observers. The
 * "calendar_data_source" setting names the events' URI; "mfr" is the system calendar.
 */
public class CalendarProvider {
    public static boolean hasPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    public static Uri toUri(String source) {
        // Any source other than "mfr" is parsed as a URI string exactly as given.
        return "mfr".equals(source) ? CalendarContract.Events.CONTENT_URI : Uri.parse(source);
    }

    /** The events that overlap today, by start time. */
    public static List<CalendarEvent> queryEvents(Context context, Uri uri) {
        // Midnight today in the device's time zone becomes start.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        // Adding a calendar day rather than 24 hours reaches the next midnight even on 23- or
        // 25-hour days.
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Arguments follow the placeholders: first the end bound, then the start. An event from
        // 23:00 yesterday to 01:00 today passes, because it starts before the next midnight and
        // ends after today's midnight. One ending exactly at today's midnight does not pass.
        String[] args = {String.valueOf(day.getTimeInMillis()), String.valueOf(start)};
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        List<CalendarEvent> events = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND},
                CalendarContract.Events.DTSTART + " < ? AND " + CalendarContract.Events.DTEND + " > ?", args,
                CalendarContract.Events.DTSTART)) {
            // A null cursor yields an empty list, and the try block still closes a non-null one.
            while (cursor != null && cursor.moveToNext()) {
                events.add(new CalendarEvent(cursor.getString(0),
                        format.format(new Date(cursor.getLong(1))) + " - " + format.format(new Date(cursor.getLong(2)))));
            }
        }
        return events;
    }

    public static void registerObserver(Context context, Uri uri, boolean descendants, ContentObserver observer) {
        context.getContentResolver().registerContentObserver(uri, descendants, observer);
    }

    public static void unregisterObserver(Context context, ContentObserver observer) {
        context.getContentResolver().unregisterContentObserver(observer);
    }
}
