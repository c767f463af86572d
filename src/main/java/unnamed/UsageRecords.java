/*
 * Sums today's foreground time per package from usage events. A resume time is kept per
 * package/class pair until the matching pause, and the difference is added to that package's
 * Record; pairs still open at the end are counted up to now. The result keeps only packages that
 * appear in apps, in the order of apps.
 */
package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Today's time in front of apps, from the device's usage events since midnight.
 */
public final class UsageRecords {

    /** One app's time in front today and the activity last in front. */
    public static class Record {
        /**
         * Mutable so that add can accumulate further intervals into the same record.
         */
        public long durationMs;
        public final String packageName;
        public String className;

        public Record(long durationMs, String packageName, String className) {
            this.durationMs = durationMs;
            this.packageName = packageName;
            this.className = className;
        }
    }

    /** The records of apps that were in front today; an activity still in front counts until now. */
    public static List<Record> queryRecords(Context context, List<ResolveInfo> apps) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Local midnight today, in the default time zone.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis();
        UsageEvents events = manager.queryEvents(midnight.getTimeInMillis(), now);
        Map<String, Long> resumed = new HashMap<>();
        Map<String, Record> records = new HashMap<>();
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.getNextEvent(event)) {
            // The key joins package and class with "/", which the later split at the first "/"
            // undoes.
            String activity = event.getPackageName() + "/" + event.getClassName();
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                // A second resume before a pause replaces the first timestamp, so only the latest
                // stretch is counted.
                resumed.put(activity, event.getTimeStamp());
            } else if (event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED && resumed.containsKey(activity)) {
                // For example, a resume at 10:00:00 and a pause at 10:05:00 add 300000 ms.
                add(records, event.getPackageName(), event.getClassName(), event.getTimeStamp() - resumed.remove(activity));
            }
        }
        // Activities still resumed are counted up to now; HashMap order decides which class name
        // each record ends with.
        for (Map.Entry<String, Long> open : resumed.entrySet()) {
            // A limit of 2 keeps any further "/" inside the class part.
            String[] parts = open.getKey().split("/", 2);
            add(records, parts[0], parts[1], now - open.getValue());
        }
        List<Record> list = new ArrayList<>();
        // A package listed twice in apps puts the same Record in the list twice; packages absent
        // from apps are dropped.
        for (ResolveInfo app : apps) {
            Record record = records.get(app.activityInfo.packageName);
            if (record != null) {
                list.add(record);
            }
        }
        return list;
    }

    /**
     * A package's first interval creates its Record; later ones add their ms and overwrite
     * className with the latest one.
     */
    private static void add(Map<String, Record> records, String packageName, String className, long ms) {
        Record record = records.get(packageName);
        if (record == null) {
            records.put(packageName, new Record(ms, packageName, className));
        } else {
            record.durationMs += ms;
            record.className = className;
        }
    }

    /** The record of packageName, or null. */
    public static Record findRecord(List<Record> records, String packageName) {
        // A linear scan that returns the first match.
        for (Record record : records) {
            if (record.packageName.equals(packageName)) {
                return record;
            }
        }
        return null;
    }
}
