/*
 * Sorts notification entries by post time in descending order.
 */
package unnamed;

import com.jalnezo.comm.widget.global.service.CommNotificationListenerService.NotificationEntry;

import java.util.Comparator;

/**
 * Orders notifications newest first.
 */
public final class NotificationTimeComparator {
    /**
     * Passing b before a makes the order descending, and Long.compare avoids the overflow that
     * subtracting timestamps could cause.
     */
    public static final Comparator<NotificationEntry> BY_TIME = (a, b) -> Long.compare(b.postTime, a.postTime);
}
