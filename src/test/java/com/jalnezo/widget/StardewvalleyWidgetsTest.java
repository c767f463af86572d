/*
 * Robolectric tests for three Stardew Valley themed widgets. Each is placed through Launcher with
 * a JSON config and checked by reading the drawables and visibilities of its rendered views. The
 * default time zone is pinned before the app starts and restored afterwards, because the panel
 * test reads the clock itself and later switches zones to show the widget redraws with whatever
 * zone is current. Animation frames and broadcasts only take effect once the main looper is idled
 * or advanced, so each assertion follows such a step.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.stardewvalley.StardewvalleyCircleClockWidget;
import com.jalnezo.widget.stardewvalley.StardewvalleyGoldClock104Widget;
import com.jalnezo.widget.stardewvalley.StardewvalleyPanel105Widget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class StardewvalleyWidgetsTest {
    /**
     * The default zone found before each test, put back in restoreZone so the zone changes made
     * here do not leak into later tests in the same JVM.
     */
    private TimeZone zone;

    @Before
    public void start() throws Exception {
        zone = TimeZone.getDefault();
        // Set before the app starts, so every time the widgets read comes from a known zone rather
        // than the machine's.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        Launcher.startApp();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Whether the image view viewId of the widget shows the drawable res. */
    private static void assertShows(int res, int id, int viewId) throws Exception {
        ImageView view = Launcher.widgetView(id).findViewById(viewId);
        Context app = RuntimeEnvironment.getApplication();
        // Drawables are compared by constant state, which Android shares between drawables loaded
        // from one resource, so two loads of the same resource match and different resources do
        // not. The resource's entry name is the failure message.
        assertEquals(app.getResources().getResourceEntryName(res), app.getDrawable(res).getConstantState(), view.getDrawable().getConstantState());
    }

    private static int digit(int n) {
        // Relies on font_num_0 to font_num_9 having consecutive resource ids, so n must be 0 to 9;
        // digit(7) is the id of font_num_0 plus 7.
        return R.drawable.appwidget_stardewvalley_font_num_0 + n;
    }

    @Test
    public void circleClockPlaysJunimoOnTap() throws Exception {
        int id = Launcher.placeWidget(StardewvalleyCircleClockWidget.class, "{\"shape\":false}");
        // The shape flag set to false in the config hides the shape view.
        assertEquals(View.GONE, Launcher.widgetView(id).findViewById(R.id.shape).getVisibility());
        assertNotNull(Launcher.widgetView(id).findViewById(R.id.analog_clock));
        // The tap starts the junimo animation, which this test advances in 150 ms steps of
        // main-looper time; nothing is drawn until the looper moves.
        Launcher.click(id, R.id.parent_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // The first tick draws frame 14 of 15 down to 0: junimo_2 (14 % 4 = 2, listed from 4 down).
        assertShows(R.drawable.appwidget_stardewvalley_junimo_2, id, R.id.junimo);
        // Fifteen more ticks run the countdown past frame 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150 * 15));
        // Then the image is cleared.
        assertNull(((BitmapDrawable) ((ImageView) Launcher.widgetView(id).findViewById(R.id.junimo)).getDrawable()).getBitmap());
    }

    @Test
    public void goldClockOpensItsLaunch() throws Exception {
        int id = Launcher.placeWidget(StardewvalleyGoldClock104Widget.class, "{\"launch\":\"https://example.com/gold\"}");
        assertNotNull(Launcher.widgetView(id).findViewById(R.id.analog_clock));
        // Tapping the root must start an intent whose data is the launch link from the config.
        Intent intent = ClockWidgetsTest.tapped(id, R.id.parent_layout);
        assertEquals("https://example.com/gold", intent.getDataString());
    }

    @Test
    public void panelShowsDateTimeSeasonAndBatteryAndFollowsTheBattery() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The sticky battery broadcast is sent before placing, so the panel can read level 85 at
        // its first draw.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 85));
        Calendar now;
        int id;
        // Placing repeats until the minute read before and after it is the same, so the expected
        // time matches the drawn one even across a minute boundary.
        do {
            now = Calendar.getInstance();
            id = Launcher.placeWidget(StardewvalleyPanel105Widget.class, "{}");
        } while (Calendar.getInstance().get(Calendar.MINUTE) != now.get(Calendar.MINUTE));
        int day = now.get(Calendar.DATE);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        // Each two-digit value is split into tens and units; on day 7, date_1 expects digit 0 and
        // date_2 expects digit 7.
        assertShows(digit(day / 10), id, R.id.date_1);
        assertShows(digit(day % 10), id, R.id.date_2);
        assertShows(digit(hour / 10), id, R.id.time_0);
        assertShows(digit(hour % 10), id, R.id.time_1);
        assertShows(digit(minute / 10), id, R.id.time_2);
        assertShows(digit(minute % 10), id, R.id.time_3);
        // Hours 0 to 11 expect the first marker drawable and 12 to 23 the second.
        assertShows(hour < 12 ? R.drawable.appwidget_stardewvalley_panel_font_cn_4e0a : R.drawable.appwidget_stardewvalley_panel_font_cn_4e0b, id, R.id.time_pre);
        int[] seasons = {R.drawable.appwidget_stardewvalley_panel_season_winter, R.drawable.appwidget_stardewvalley_panel_season_spring,
                R.drawable.appwidget_stardewvalley_panel_season_summer, R.drawable.appwidget_stardewvalley_panel_season_autumn};
        // Calendar.MONTH counts from 0, so adding 1 and taking mod 12 moves December to the front.
        // December (11) gives 0, winter; February (1) gives 2/3 = 0, winter; March (2) gives 1,
        // spring; November (10) gives 11/3 = 3, autumn.
        assertShows(seasons[(now.get(Calendar.MONTH) + 1) % 12 / 3], id, R.id.season_img);
        // Level 85 fills only two digit slots; the third stays hidden and the bar image is img_5.
        assertShows(R.drawable.appwidget_stardewvalley_num_font_8, id, R.id.battery_num_img_0);
        assertShows(R.drawable.appwidget_stardewvalley_num_font_5, id, R.id.battery_num_img_1);
        assertEquals(View.GONE, Launcher.widgetView(id).findViewById(R.id.battery_num_img_2).getVisibility());
        assertShows(R.drawable.appwidget_stardewvalley_panel_battery_img_5, id, R.id.battery_img);

        // At level 100 the third digit slot appears and the bar becomes img_6. Idling delivers the
        // new sticky broadcast to the widget's receiver.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(R.drawable.appwidget_stardewvalley_num_font_0, id, R.id.battery_num_img_2);
        assertShows(R.drawable.appwidget_stardewvalley_panel_battery_img_6, id, R.id.battery_img);

        // The minute's tick draws the time again, here in another zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        // The expected hour is read after the zone change, so it follows Tokyo, which is 13 or 14
        // hours ahead of New York.
        hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        assertShows(digit(hour / 10), id, R.id.time_0);
        assertShows(digit(hour % 10), id, R.id.time_1);
    }
}
