/*
 * Turns system notification callbacks into shared static state and widget redraws. Each posted
 * notification is copied into one NotificationEntry and filed into every group whose package
 * filter accepts it. If the notification carries a media session, its picture is also recorded per
 * package. Both paths end in redraw, which maps serial ids to placed widgets through
 * AppWidgetCenter. The static maps are concurrent, so other code can read and register boxes while
 * the callbacks write.
 */
package com.jalnezo.comm.widget.global.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.WidgetRecord;

/**
 * The app's notification listener, which runs once the user allows the app notification access.
 * It keeps the notifications that each notification box takes (groups, by the box's serial id)
 * and the picture of each player's media notification (by package), and draws the widgets that
 * show them again on each change (media widgets: by serial id in mediaWidgets). Its access also
 * lets the widgets reach the players' media sessions and send them media keys.
 */
public class CommNotificationListenerService extends NotificationListenerService {
    /** True while the system has the listener connected. */
    public static boolean isListening;
    /**
     * A box receives entries only once its group is in this map; notifications posted earlier are
     * never filed into it.
     */
    public static final Map<String, NotificationGroup> groups = new ConcurrentHashMap<>();
    /**
     * A concurrent key set, so widgets can be added or removed while redraw iterates it.
     */
    public static final Set<String> mediaWidgets = ConcurrentHashMap.newKeySet();
    /**
     * One picture per package, so a newer media notification from a player replaces the older one.
     */
    public static final Map<String, MediaNotification> mediaNotifications = new ConcurrentHashMap<>();

    /** A notification box's notifications, by key, from the apps of selectedKeys (empty: every app). */
    public static class NotificationGroup {
        public Set<String> selectedKeys = new HashSet<>();
        /**
         * Keyed by notification key, so a repost of the same notification replaces its entry
         * instead of adding one.
         */
        public final ConcurrentHashMap<String, NotificationEntry> entries = new ConcurrentHashMap<>();
    }

    /** One notification as a box shows it. */
    public static class NotificationEntry {
        public String key;
        public long postTime;
        public Bitmap largeIcon;
        public Bitmap smallIcon;
        public String title;
        public String text;
        public String bigText;
        public PendingIntent contentIntent;
    }

    /** A player's media notification: its picture. */
    public static class MediaNotification {
        public Bitmap icon;
    }

    @Override
    public void onListenerConnected() {
        // The flag is set before the redraws, so widgets drawn here already see the listener as
        // connected.
        isListening = true;
        redraw(groups.keySet());
        redraw(mediaWidgets);
    }

    @Override
    public void onListenerDisconnected() {
        isListening = false;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        // One entry is built per post, and the same object goes into every matching group.
        NotificationEntry entry = new NotificationEntry();
        entry.key = sbn.getKey();
        entry.postTime = sbn.getPostTime();
        entry.largeIcon = bitmap(notification.getLargeIcon());
        entry.smallIcon = bitmap(notification.getSmallIcon());
        entry.title = string(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        entry.text = string(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        entry.bigText = string(notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        entry.contentIntent = notification.contentIntent;
        for (NotificationGroup group : groups.values()) {
            // An empty filter takes every package. Otherwise the posting package must be listed,
            // so a box that selects only com.example.a skips a post from com.example.b.
            if (group.selectedKeys.isEmpty() || group.selectedKeys.contains(sbn.getPackageName())) {
                group.entries.put(entry.key, entry);
            }
        }
        // Every box is redrawn, even those that did not take this notification.
        redraw(groups.keySet());
        // Media notifications were already filed into the groups above. Only those that carry a
        // session token are also recorded here, with the large icon as their picture.
        if (notification.extras.containsKey(Notification.EXTRA_MEDIA_SESSION)) {
            MediaNotification media = new MediaNotification();
            media.icon = entry.largeIcon;
            mediaNotifications.put(sbn.getPackageName(), media);
            redraw(mediaWidgets);
        }
    }

    /** A box keeps what it took; a player's media notification goes. */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Only media removals change state. Group entries are left untouched and no box is
        // redrawn.
        if (sbn.getNotification().extras.containsKey(Notification.EXTRA_MEDIA_SESSION)) {
            mediaNotifications.remove(sbn.getPackageName());
            redraw(mediaWidgets);
        }
    }

    /** The active media session of the player packageName, or null (also without access). */
    public static MediaController getMediaController(Context context, String packageName) {
        MediaSessionManager manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        try {
            // Session access is granted through this enabled listener's component; without access,
            // getActiveSessions throws the SecurityException caught below. If a player has several
            // sessions, the first one listed wins.
            for (MediaController controller : manager.getActiveSessions(new ComponentName(context, CommNotificationListenerService.class))) {
                if (controller.getPackageName().equals(packageName)) {
                    return controller;
                }
            }
        } catch (SecurityException e) {
            // No notification access.
        }
        return null;
    }

    /** Presses and lets go of the media key keyCode on the player's session. */
    public static void sendKeyEvent(MediaController controller, int keyCode) {
        // One press is a down event followed by an up event, so each call makes the player see
        // exactly one press.
        controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * Serial ids with no record are skipped. A record supplies its system widget id, which is what
     * updateWidget takes.
     */
    private static void redraw(Set<String> serialIds) {
        for (String serialId : serialIds) {
            WidgetRecord record = AppWidgetCenter.INSTANCE.recordOf(serialId);
            if (record != null) {
                AppWidgetCenter.INSTANCE.updateWidget(record.systemWidgetId);
            }
        }
    }

    private static String string(CharSequence text) {
        return text == null ? null : text.toString();
    }

    private Bitmap bitmap(Icon icon) {
        Drawable drawable = icon == null ? null : icon.loadDrawable(this);
        // A bitmap drawable hands back its own bitmap. A null icon, or one that fails to load,
        // gives null.
        if (drawable == null || drawable instanceof BitmapDrawable) {
            return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are drawn into a new bitmap of their intrinsic size. A side with no
        // intrinsic size (-1) is clamped to 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
