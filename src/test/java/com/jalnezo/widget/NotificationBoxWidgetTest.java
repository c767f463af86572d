/*
 * Tests NotificationBoxWidget in three states. Without listener access, the empty view asks for
 * permission, and tapping it leads through DialogActivity to the system listener settings. The
 * second test checks the colour filter on the empty view's marker. With a connected
 * CommNotificationListenerService, a posted notification appears as a list row. The row survives a
 * config update, opens its content intent on tap, and disappears when its icon is tapped. Posted
 * notifications are kept in the static CommNotificationListenerService.groups, so it is cleared
 * before every test.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.service.CommNotificationListenerService;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.dialogactivity.DialogActivity;
import com.jalnezo.widget.notification.box.NotificationBoxWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationBoxWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // The box's notifications live as long as the process, and each test has a new application.
        CommNotificationListenerService.groups.clear();
        Launcher.startApp();
    }

    /**
     * Reads the text of a TextView found inside the given view. The tests use it on single rows
     * and on the empty view rather than the whole widget.
     */
    private static String text(View view, int viewId) {
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    @Test
    public void withoutAccessTheEmptyViewAsksForItAndOpensTheAccessPage() throws Exception {
        int id = Launcher.placeWidget(NotificationBoxWidget.class, "{}");
        View empty = Launcher.widgetView(id).findViewById(R.id.empty);
        assertEquals("未开启通知权限", text(empty, R.id.notification_title));
        assertEquals("点击获取通知权限", text(empty, R.id.notification_content));

        Launcher.click(id, R.id.empty);
        // The tap starts the dialog's intent. Building DialogActivity from it and clicking its
        // open button plays the user's part, and the next started intent must be the system
        // listener-settings action.
        Intent dialog = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(DialogActivity.class, dialog).setup().get();
        screen.findViewById(R.id.permission_open_btn).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void markersAreThemeColourAtBackgroundAlpha() throws Exception {
        // theme_color 65280 is 0x00FF00 and bg_alpha 128 is 0x80. The marker's filter puts the
        // alpha byte on top of the colour: 0x80 << 24 | 0x00FF00 = 0x8000FF00.
        int id = Launcher.placeWidget(NotificationBoxWidget.class, "{\"theme_color\":65280,\"bg_alpha\":128}");
        ImageView line = Launcher.widgetView(id).findViewById(R.id.empty).findViewById(R.id.line_img);
        assertEquals(0x8000FF00, ((PorterDuffColorFilter) line.getColorFilter()).getColor());
    }

    @Test
    public void keepsPostedNotificationsOpensAndRemovesThem() throws Exception {
        // Access is granted and the service connected before the widget is placed, so the empty
        // view shows the no-messages text instead of the permission prompt.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, CommNotificationListenerService.class).flattenToString());
        CommNotificationListenerService service = Robolectric.setupService(CommNotificationListenerService.class);
        service.onListenerConnected();
        int id = Launcher.placeWidget(NotificationBoxWidget.class, "{}");
        assertEquals("当前无消息通知", text(Launcher.widgetView(id).findViewById(R.id.empty), R.id.notification_title));

        Notification notification = new Notification.Builder(app, "chat").setSmallIcon(R.drawable.ic_send_white_24dp)
                .setContentTitle("小明").setContentText("晚上吃什么？")
                .setContentIntent(PendingIntent.getActivity(app, 0, new Intent(Intent.ACTION_VIEW, Uri.parse("chat://xiaoming")), PendingIntent.FLAG_IMMUTABLE))
                .build();
        // Posted as from another package, with id 1, no tag and the current time. The box then
        // shows it as a single row.
        service.onNotificationPosted(new StatusBarNotification("com.example.chat", "com.example.chat", 1, null, Process.myUid(), 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
        ListView list = Launcher.widgetView(id).findViewById(R.id.notification_list);
        assertEquals(1, list.getChildCount());
        assertEquals("小明", text(list.getChildAt(0), R.id.notification_title));
        assertEquals("晚上吃什么？", text(list.getChildAt(0), R.id.notification_content));
        // New settings keep what the box holds.
        AppWidgetCenter.INSTANCE.updateConfig(id, "{\"text_size\":16}");
        // The list is looked up again so the count comes from the widget as rendered after the
        // config update.
        list = Launcher.widgetView(id).findViewById(R.id.notification_list);
        assertEquals(1, list.getChildCount());

        list.getChildAt(0).findViewById(R.id.notification_content_layout).performClick();
        // Lets the click's posted work run before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("chat://xiaoming"), shadowOf(app).getNextStartedActivity().getData());

        // Tapping the icon area removes the entry. After idling, the re-read list has no rows.
        list.getChildAt(0).findViewById(R.id.notification_icon_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list = Launcher.widgetView(id).findViewById(R.id.notification_list);
        assertEquals(0, list.getChildCount());
    }
}
