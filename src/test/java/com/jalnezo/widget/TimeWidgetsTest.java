/*
 * Robolectric tests for the day-counting widgets: anniversary, countdown block, chat bubble and
 * birthday. Each test builds a target date from the current time, places the widget with a JSON
 * config and compares the drawn day count with the distance it set up, so the results hold on any
 * run day. Dates are given as GMT+8 midnights, matching how the app stores them. Taps are checked
 * by the intent they start.
 */
package com.jalnezo.widget;

import static com.example.raccoon.dialogwidget.Launcher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.time.AnniversaryTimeWidget;
import com.jalnezo.widget.time.BirthdayCountTimeWidget;
import com.jalnezo.widget.time.BlockTimeWidget;
import com.jalnezo.widget.time.BubbleTimeWidget;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TimeWidgetsTest {
    /**
     * One fixed zone is used both for today and for midnights, so day counts do not depend on the
     * machine's zone.
     */
    private static final ZoneId ZONE = ZoneId.of("GMT+8");
    private static final long DAY = 86400000L;

    @Before
    public void start() throws Exception {
        Launcher.startApp();
    }

    private static Intent tap(int id, int viewId) throws Exception {
        Launcher.click(id, viewId);
        // Returns and consumes the next started activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Midnight (GMT+8) of date, the way the app keeps dates. */
    private static long millis(LocalDate date) {
        return date.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    private static LocalDate today() {
        // Today's date in GMT+8, which can differ from the machine's local date near midnight.
        return Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZONE).toLocalDate();
    }

    @Test
    public void anniversaryCountsDaysSinceAndStaysBehindTheVipTip() throws Exception {
        // A target 100 GMT+8 days back must read 100.
        int id = Launcher.placeWidget(AnniversaryTimeWidget.class, "{\"target_date\":" + millis(today().minusDays(100)) + ",\"text_content\":\"相识\"}");
        assertEquals("相识", text(id, R.id.time_name_tv));
        assertEquals("100", text(id, R.id.day_num_tv));
        assertEquals(View.VISIBLE, Launcher.widgetView(id).findViewById(R.id.wrap_vip_tips).getVisibility());
        // The VIP tip covers the widget, and tapping it opens the purchase screen.
        assertEquals("com.example.raccoon.dialogwidget.app.activity.purchase.GooglePurchaseActivity",
                tap(id, R.id.wrap_vip_tips).getComponent().getClassName());
    }

    @Test
    public void blockCountsDaysToTargetOnTheChosenBarAndRootOpensDesign() throws Exception {
        // The target is an exact instant 20 days ahead, not a midnight, and must still count 20.
        // With total_duration 100, the bar expects 80.
        int id = Launcher.placeWidget(BlockTimeWidget.class, "{\"target_date\":" + (System.currentTimeMillis() + 20 * DAY)
                + ",\"total_duration\":100,\"progress_bar_color\":\"blue\"}");
        assertEquals("20", text(id, R.id.day_num_tv));
        View view = Launcher.widgetView(id);
        ProgressBar bar = view.findViewById(R.id.blue_progress_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(80, bar.getProgress());
        // Only the bar of the configured colour is visible.
        assertEquals(View.GONE, view.findViewById(R.id.teal_progress_bar).getVisibility());
        // Tapping the root opens a screen whose class name ends with WidgetDesignActivity.
        assertTrue(tap(id, R.id.parent_layout).getComponent().getClassName().endsWith("WidgetDesignActivity"));
    }

    @Test
    public void bubbleFormatsDaysAndItsHeadOpensTheLaunchLink() throws Exception {
        int id = Launcher.placeWidget(BubbleTimeWidget.class, "{\"target_date\":" + (System.currentTimeMillis() - 30 * DAY)
                + ",\"text_format\":\"已经%d天了\",\"launch\":\"https://example.com/love\"}");
        // text_format is a format string whose %d is filled with the day count, 30.
        assertEquals("已经30天了", text(id, R.id.chat_content));
        // The bubble is drawn behind the whole text.
        View bubble = Launcher.widgetView(id);
        // Sizes are compared as one WxH string so a mismatch shows both sides.
        View content = bubble.findViewById(R.id.chat_content);
        View background = bubble.findViewById(R.id.bubble_bg);
        assertEquals(content.getWidth() + "x" + content.getHeight(), background.getWidth() + "x" + background.getHeight());
        // The avatar opens the launch link with ACTION_VIEW.
        Intent link = tap(id, R.id.chat_img);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/love", link.getDataString());
    }

    @Test
    public void birthdayCountsDaysToTheNextSolarAndLunarBirthday() throws Exception {
        // Ten days ahead and 28 years back: the next birthday is in 10 days, and the age still
        // reads 27 until then.
        LocalDate birth = today().plusDays(10).minusYears(28);
        int id = Launcher.placeWidget(BirthdayCountTimeWidget.class, "{\"target_date\":" + millis(birth) + "}");
        assertEquals("10", text(id, R.id.day_num_tv));
        assertTrue(text(id, R.id.time_detail_tv).startsWith("27岁 · 属"));

        // A lunar birthday whose lunar month and day come again in 12 days or a little later
        // (never in a leap month).
        int days = 12;
        // The search starts 12 days out and moves forward while the lunar date falls in a leap
        // month, which this library marks with a negative month.
        Lunar next = Solar.fromDate(new Date(millis(today().plusDays(days)))).getLunar();
        while (next.getMonth() < 0) {
            next = Solar.fromDate(new Date(millis(today().plusDays(++days)))).getLunar();
        }
        // The same lunar month and day 28 lunar years earlier, turned into a solar date the config
        // can store as a GMT+8 midnight.
        Solar lunarBirth = new Lunar(next.getYear() - 28, next.getMonth(), next.getDay()).getSolar();
        id = Launcher.placeWidget(BirthdayCountTimeWidget.class, "{\"target_date_type\":\"lunar\",\"target_date\":"
                + millis(LocalDate.of(lunarBirth.getYear(), lunarBirth.getMonth(), lunarBirth.getDay())) + "}");
        // The widget must find the next occurrence of that lunar month and day, which is days
        // ahead.
        assertEquals(String.valueOf(days), text(id, R.id.day_num_tv));
    }
}
