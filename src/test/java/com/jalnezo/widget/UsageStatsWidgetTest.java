/*
 * Robolectric test for a usage-ranking widget. It installs fake launchable apps whose foreground
 * periods are recorded as resume and pause events in the shadow UsageStatsManager. It first denies
 * and then grants usage access. The widget must first show a tip, then today's total, the ranked
 * apps with their times and icons, and a tapped slot must launch its app. The default zone is
 * moved so that local time is near noon, which keeps every event inside today, and is restored
 * afterwards.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.usage.stats.UsageStats109Widget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UsageStatsWidgetTest {
    private static final long MINUTE = 60_000;
    /**
     * Captured when the test instance is built, before noon changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();

    /** A zone where it is about noon now, so that today's usage below lies after midnight. */
    @Before
    public void noon() {
        // Epoch millis count from UTC, so this is the current UTC hour, 0 to 23.
        long hour = System.currentTimeMillis() / (60 * MINUTE) % 24;
        // An offset of 12 minus that hour puts local time near noon: at UTC hour 3 the zone is
        // GMT+09:00, and at hour 20 it is GMT-08:00. %+03d always writes a sign and two digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - hour)));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    /** An installed app, label, that was in front for minutes, ending ago minutes back. */
    private void used(String pkg, String label, long minutes, long ago) {
        // The package gets a label and a launcher activity so it counts as an installed,
        // launchable app.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // A resume at now minus (ago + minutes) and a pause at now minus ago give a foreground
        // period of exactly minutes; the first app ran from 100 to 40 minutes ago.
        shadowOf(usage).addEvent(pkg, now - (ago + minutes) * MINUTE, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(usage).addEvent(pkg, now - ago * MINUTE, UsageEvents.Event.ACTIVITY_PAUSED);
    }

    private void usageAccess(int mode) {
        // Sets this app's own usage-access mode in the shadow AppOpsManager.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private static String text(View view, int viewId) {
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    @Test
    public void asksForAccessThenRanksTodaysAppsAndLaunchesOne() throws Exception {
        Launcher.startApp();
        used("com.example.read", "阅读", 60, 40);
        used("com.example.chat", "聊天", 30, 5);
        used("com.example.map", "地图", 10, 1);
        used("com.example.game", "游戏", 5, 20);
        // With access denied, the tip shows and the first app slot is hidden.
        usageAccess(AppOpsManager.MODE_IGNORED);
        int id = Launcher.placeWidget(UsageStats109Widget.class, "{\"rank_mode\":1}");
        View view = Launcher.widgetView(id);
        assertEquals(View.VISIBLE, view.findViewById(R.id.tips).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.app_wrap_1).getVisibility());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        // Redraws after access is granted; the view is then fetched again.
        AppWidgetCenter.INSTANCE.updateWidget(id);
        view = Launcher.widgetView(id);
        assertEquals(View.GONE, view.findViewById(R.id.tips).getVisibility());
        // Today's total is 60 + 30 + 10 + 5 = 105 minutes, shown as 1 hour and 45.
        assertEquals("1", text(view, R.id.hour_num));
        assertEquals("45", text(view, R.id.minute_num));
        // Ranked by time: read 60, chat 30, map 10, game 5. So map is third, and game's 5 minutes
        // is fourth.
        assertEquals("阅读", text(view, R.id.app_name_tv_1));
        assertEquals("1小时0分钟", text(view, R.id.app_time_tv_1));
        assertEquals("地图", text(view, R.id.app_name_tv_3));
        assertEquals("5分钟", text(view, R.id.app_time_tv_4));
        // Each ranked app shows its icon, which Glide loads through the app's module.
        assertNotNull(((BitmapDrawable) ((ImageView) view.findViewById(R.id.app_img_3)).getDrawable()).getBitmap());

        Launcher.click(id, R.id.app_wrap_2);
        // Slot 2 holds the second-ranked app, so its tap starts the chat package.
        assertEquals("com.example.chat", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
