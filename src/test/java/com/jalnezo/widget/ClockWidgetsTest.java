/*
 * Places each clock widget through Launcher with a JSON config, then checks its rendered texts,
 * colours and sizes and what a tap on each zone starts. Every test runs with the default zone set
 * to Asia/Shanghai and the device clock at TIME, so fixed expectations such as "09:07" and "3/5
 * Tue" hold; restoreZone puts the JVM-wide zone back afterwards. tapped, assertOpensLink and
 * assertOpensDesignPage share one rule: a zone with a configured launch link opens that link, and
 * any other zone opens the widget's design page. dialColor reaches AnalogClock's private fields by
 * reflection.
 */
package com.jalnezo.widget;

import static com.example.raccoon.dialogwidget.Launcher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.clock.AnalogClock73Widget;
import com.jalnezo.widget.clock.Android12Clock1Widget;
import com.jalnezo.widget.clock.Android12Clock2Widget;
import com.jalnezo.widget.clock.Clock2222Widget;
import com.jalnezo.widget.clock.CreativeWidget102;
import com.jalnezo.widget.clock.MonthWidthTimeClockWidget;
import com.jalnezo.widget.clock.WeekClockWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AbstractWidget;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetsTest {
    /** 2030-03-05 09:07 in Shanghai, a Tuesday: the time set on the device's clock (the clock only goes forward). */
    private static final long TIME = 1898903220000L;
    /**
     * Written into configs under "launch", "launch_0" or "launch_1"; assertOpensLink expects it
     * back unchanged as the data of the started intent.
     */
    private static final String LINK = "https://example.com/clock";
    /**
     * The zone in force before start replaces it; JUnit makes a new instance per test, so each
     * test restores its own captured value.
     */
    private TimeZone zone;

    @Before
    public void start() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Launcher.startApp();
        SystemClock.setCurrentTimeMillis(TIME);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The activity a tap started: the link it opens, or the design page of the widget. */
    static Intent tapped(int id, int viewId) throws Exception {
        // getNextStartedActivity removes and returns the oldest recorded intent, so each tap
        // consumes one; if the tap started nothing it returns null and the callers fail on it.
        Launcher.click(id, viewId);
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertOpensDesignPage(int id, int viewId) throws Exception {
        // A design-page intent is recognised by its EXTRA_SERIAL_ID matching the serialId
        // AppWidgetCenter holds for the placed widget.
        assertEquals(AppWidgetCenter.INSTANCE.widgetFor(id).serialId, tapped(id, viewId).getStringExtra(AppWidgetCenter.EXTRA_SERIAL_ID));
    }

    static void assertOpensLink(int id, int viewId) throws Exception {
        Intent intent = tapped(id, viewId);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(LINK, intent.getDataString());
    }

    /** The analog clock's dial colour, after checking that its hands show the time now in the zone. */
    static int dialColor(int id) throws Exception {
        AnalogClock clock = Launcher.widgetView(id).findViewById(R.id.analog_clock);
        // mHour carries the minutes as a fraction, so 09:07 gives about 9.12, which the 0.5
        // tolerance accepts against an hour of 9.
        Field hour = AnalogClock.class.getDeclaredField("mHour");
        hour.setAccessible(true);
        assertEquals(LocalTime.now().getHour(), (int) hour.getFloat(clock), 0.5);
        // The cast holds only while the dial is a GradientDrawable; its fill is the default colour
        // of getColor's state list.
        Field dial = AnalogClock.class.getDeclaredField("mDial");
        dial.setAccessible(true);
        return ((GradientDrawable) dial.get(clock)).getColor().getDefaultColor();
    }

    @Test
    public void analog73ShowsHourAndOpensItsLaunch() throws Exception {
        int id = Launcher.placeWidget(AnalogClock73Widget.class, "{\"launch\":\"" + LINK + "\"}");
        assertEquals("09:07", text(id, R.id.analog_hour));
        assertEquals(0xFF212121, dialColor(id));
        assertOpensLink(id, R.id.parent_layout);
    }

    @Test
    public void analog73HourIsThemeColourAtBackgroundAlpha() throws Exception {
        // bg_alpha 128 is 0x80 and becomes the alpha byte of the default theme colour, giving
        // 0x80DC4D0E; theme_color 65280 is 0x00FF00 and comes out opaque as 0xFF00FF00.
        TextView hour = Launcher.widgetView(Launcher.placeWidget(AnalogClock73Widget.class, "{\"bg_alpha\":128}")).findViewById(R.id.analog_hour);
        assertEquals(0x80DC4D0E, hour.getCurrentTextColor());
        hour = Launcher.widgetView(Launcher.placeWidget(AnalogClock73Widget.class, "{\"theme_color\":65280}")).findViewById(R.id.analog_hour);
        assertEquals(0xFF00FF00, hour.getCurrentTextColor());
    }

    @Test
    public void analog73TextSizeLeavesTheClockInsetAlone() throws Exception {
        // text_size and padding act independently: text_size 30 leaves the clock layout's left
        // padding at 0, and padding 12 leaves the hour text at its default 46.
        View view = Launcher.widgetView(Launcher.placeWidget(AnalogClock73Widget.class, "{\"text_size\":30}"));
        assertEquals(30f, ((TextView) view.findViewById(R.id.analog_hour)).getTextSize(), 0.01f);
        assertEquals(0, view.findViewById(R.id.analog_clock_layout).getPaddingLeft());
        view = Launcher.widgetView(Launcher.placeWidget(AnalogClock73Widget.class, "{\"padding\":12}"));
        assertEquals(46f, ((TextView) view.findViewById(R.id.analog_hour)).getTextSize(), 0.01f);
        assertEquals(12, view.findViewById(R.id.analog_clock_layout).getPaddingLeft());
    }

    @Test
    public void android12OneIsBlackUnlessLightAndOpensDesignPage() throws Exception {
        // An empty config draws the dark dial; only "dark":false turns it white, and with no
        // launch link the tap opens the design page.
        assertEquals(0xFF212121, dialColor(Launcher.placeWidget(Android12Clock1Widget.class, "{}")));
        int id = Launcher.placeWidget(Android12Clock1Widget.class, "{\"dark\":false}");
        assertEquals(0xFFFFFFFF, dialColor(id));
        assertOpensDesignPage(id, R.id.parent_layout);
    }

    @Test
    public void android12TwoTakesItsColourFromClockStyle() throws Exception {
        // clock_style 2 gives a blue dial and clock_style 9 the dark one; the launch link in the
        // same config still opens from parent_layout.
        assertEquals(0xFF2196F3, dialColor(Launcher.placeWidget(Android12Clock2Widget.class, "{\"clock_style\":2}")));
        int id = Launcher.placeWidget(Android12Clock2Widget.class, "{\"clock_style\":9,\"launch\":\"" + LINK + "\"}");
        assertEquals(0xFF212121, dialColor(id));
        assertOpensLink(id, R.id.parent_layout);
    }

    @Test
    public void clock2222IsLightByStyleAndOpensDesignPage() throws Exception {
        int id = Launcher.placeWidget(Clock2222Widget.class, "{\"analog_2222_style\":true}");
        assertEquals(0xFFFFFFFF, dialColor(id));
        assertOpensDesignPage(id, R.id.parent_layout);
    }

    @Test
    public void creativeShowsTimeAndDateAndHidesShape() throws Exception {
        // Hour and minute sit in separate two-digit views, the date reads month/day and the short
        // English weekday, and "shape":false makes the shape view GONE.
        int id = Launcher.placeWidget(CreativeWidget102.class, "{\"shape\":false,\"launch\":\"" + LINK + "\"}");
        assertEquals("09", text(id, R.id.hour));
        assertEquals("07", text(id, R.id.minute));
        assertEquals("3/5 Tue", text(id, R.id.date));
        assertEquals(View.GONE, Launcher.widgetView(id).findViewById(R.id.shape).getVisibility());
        assertOpensLink(id, R.id.parent_layout);
    }

    @Test
    @Config(qualifiers = "night")
    public void creativeAtNightHasTheTransparentBackgroundOfItsPreview() throws Exception {
        // At night both the placed widget and a preview built from a fresh request are
        // transparent, in different slots: the placed bg_img holds it as its image, the preview's
        // as its background with no image.
        AbstractWidget widget = AppWidgetCenter.INSTANCE.widgetFor(Launcher.placeWidget(CreativeWidget102.class, "{}"));
        View preview = widget.createPreview(AppWidgetCenter.INSTANCE.newRequest(widget));
        ImageView placed = Launcher.widgetView(widget.widgetId).findViewById(R.id.bg_img);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) placed.getDrawable()).getColor());
        ImageView shown = preview.findViewById(R.id.bg_img);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) shown.getBackground()).getColor());
        assertNull(shown.getDrawable());
    }

    @Test
    public void creativeTextSizeLeavesTheDateSizeAlone() throws Exception {
        View view = Launcher.widgetView(Launcher.placeWidget(CreativeWidget102.class, "{\"text_size\":40,\"date_size\":16}"));
        assertEquals(40f, ((TextView) view.findViewById(R.id.hour)).getTextSize(), 0.01f);
        assertEquals(16f, ((TextView) view.findViewById(R.id.date)).getTextSize(), 0.01f);
    }

    @Test
    public void monthLabelShapeTakesTheAccentNotTheBackground() throws Exception {
        // bg_color 1193046 is 0x123456; the week_bg filter ignores it and keeps the default accent
        // 0xFFD03838 until accent_color 65280 makes it 0xFF00FF00.
        int id = Launcher.placeWidget(MonthWidthTimeClockWidget.class, "{\"bg_color\":1193046}");
        ImageView shape = Launcher.widgetView(id).findViewById(R.id.week_bg);
        assertEquals(0xFFD03838, ((PorterDuffColorFilter) shape.getColorFilter()).getColor());
        id = Launcher.placeWidget(MonthWidthTimeClockWidget.class, "{\"bg_color\":1193046,\"accent_color\":65280}");
        shape = Launcher.widgetView(id).findViewById(R.id.week_bg);
        assertEquals(0xFF00FF00, ((PorterDuffColorFilter) shape.getColorFilter()).getColor());
    }

    @Test
    public void monthShowsMonthDayAndTimeWithTwoTapZones() throws Exception {
        int id = Launcher.placeWidget(MonthWidthTimeClockWidget.class, "{\"launch_0\":\"" + LINK + "\"}");
        // The short English month is computed from the current date with Locale.US rather than
        // written out.
        assertEquals(new SimpleDateFormat("MMM", Locale.US).format(new Date()), text(id, R.id.month_en));
        assertEquals("5", text(id, R.id.day_of_month));
        assertEquals("09", text(id, R.id.hour));
        assertEquals("07", text(id, R.id.minute));
        // launch_0 belongs to week_wrap, so it opens LINK, while time_wrap has no link and opens
        // the design page.
        assertOpensLink(id, R.id.week_wrap);
        assertOpensDesignPage(id, R.id.time_wrap);
    }

    @Test
    public void weekShowsWeekdayAndTimeAndRedrawsOnDateChange() throws Exception {
        // launch_1 belongs to time_wrap here; week_wrap, without a link, opens the design page,
        // the reverse pairing of the month widget.
        int id = Launcher.placeWidget(WeekClockWidget.class, "{\"launch_1\":\"" + LINK + "\"}");
        assertEquals("Tuesday", text(id, R.id.week));
        String weekday = new SimpleDateFormat("EEE", Locale.US).format(new Date());
        assertEquals(weekday, text(id, R.id.week_en));
        assertEquals("07", text(id, R.id.minute));
        assertOpensLink(id, R.id.time_wrap);
        assertOpensDesignPage(id, R.id.week_wrap);
        // A new day draws the weekday again.
        ((TextView) Launcher.widgetView(id).findViewById(R.id.week_en)).setText("");
        // week_en was blanked just before, so the assertion below passes only if the broadcast
        // made the widget write the weekday again.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // Idling the main looper delivers the broadcast before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(weekday, text(id, R.id.week_en));
    }
}
