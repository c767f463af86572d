/*
 * Tests the calendar widgets: month grids, event lists, holiday and lunar text, and how config
 * keys change their look. Each test places a widget through Launcher, reads its rendered view, and
 * compares the view with dates computed from today. Because of that, the tests run with the
 * default time zone set to GMT+8 and restore it afterwards. Drawing uses native graphics so that
 * marks can be rendered into bitmaps and read back.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.calendar.Calendar1Style2x2Widget;
import com.jalnezo.widget.calendar.Calendar2x2Widget;
import com.jalnezo.widget.calendar.Calendar4x2Widget;
import com.jalnezo.widget.calendar.CalendarApple2x2Widget;
import com.jalnezo.widget.calendar.CalendarHolidayWidget;
import com.jalnezo.widget.calendar.CalendarLunar2x2Widget;
import com.jalnezo.widget.calendar.CalendarPure4x2Widget;
import com.nlf.calendar.Lunar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import unnamed.AbstractWidget;
import unnamed.WidgetPrefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarWidgetsTest {
    /**
     * Captured when the test instance is created, before the time zone is changed, so restoreZone
     * can put back the real default.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;

    @Before
    public void start() throws Exception {
        // The lunar library counts days in China's time; the widgets are meant to be used there.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        app = RuntimeEnvironment.getApplication();
        Launcher.startApp();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static View view(int id) throws Exception {
        return Launcher.widgetView(id);
    }

    private static String text(View view, int viewId) {
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    private static int rows(View view) {
        return ((ViewGroup) view.findViewById(R.id.view_root)).getChildCount();
    }

    /** The month grid's day cells by their day text. */
    private static Map<String, View> dayCells(View view, Map<String, View> cells) {
        TextView day = view.findViewById(R.id.calendar_day_tv);
        // A cell is a parent_layout with non-empty day text; blank padding cells around the month
        // are skipped. Matching stops descending at a cell.
        if (view.getId() == R.id.parent_layout && day != null && day.length() > 0) {
            cells.put(day.getText().toString(), view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dayCells(((ViewGroup) view).getChildAt(i), cells);
            }
        }
        return cells;
    }

    /** Today's cell of the widget's month grid. */
    private static View todayCell(int id) throws Exception {
        // Cells are keyed by their day text, so today's cell is found under its day of month, for
        // example "7".
        return dayCells(view(id).findViewById(R.id.wrap_calendar), new HashMap<>()).get(String.valueOf(LocalDate.now().getDayOfMonth()));
    }

    /** The colour at the middle of today's mark in cell. */
    private static int markMiddle(View cell) {
        View mark = cell.findViewById(R.id.calendar_day_bg_img);
        Bitmap shown = Bitmap.createBitmap(mark.getWidth(), mark.getHeight(), Bitmap.Config.ARGB_8888);
        mark.draw(new Canvas(shown));
        // Reads the pixel at the mark's centre; an alpha of 0 there means the centre is
        // transparent.
        return shown.getPixel(mark.getWidth() / 2, mark.getHeight() / 2);
    }

    /** Rows of this month's grid whose weeks start on Sunday. */
    private static int rowsThisMonth() {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // getValue runs from 1 for Monday to 7 for Sunday, so %7 turns it into the number of
        // leading blanks in a Sunday-first week. Adding 6 rounds up. February 2026 starts on a
        // Sunday: (0+28+6)/7 = 4. A 31-day month starting on a Saturday: (6+31+6)/7 = 6.
        return (first.getDayOfWeek().getValue() % 7 + first.lengthOfMonth() + 6) / 7;
    }

    private void addEvent(String title, int fromHour, int toHour) {
        // Midnight is taken in the default zone, GMT+8 here, so the hours are local hours of
        // today.
        long midnight = LocalDate.now().atStartOfDay(TimeZone.getDefault().toZoneId()).toInstant().toEpochMilli();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, midnight + fromHour * 3600_000L);
        values.put(CalendarContract.Events.DTEND, midnight + toHour * 3600_000L);
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        // Idling lets the widgets react to the new event before the test reads their views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertCalendarAppOpened() {
        Intent started = shadowOf(app).getNextStartedActivity();
        // Any calendar app counts; only the category is checked.
        assertTrue(started.hasCategory(Intent.CATEGORY_APP_CALENDAR));
    }

    @Test
    public void style1MovesBetweenMonthsKeptInPrefsAndBackToToday() throws Exception {
        int id = Launcher.placeWidget(Calendar1Style2x2Widget.class, "{}");
        WidgetPrefs prefs = AppWidgetCenter.INSTANCE.widgetFor(id).prefs;
        prefs.putInt("year", 2026);
        // Months are 0-based in prefs: 0 is January, and "next" stores 1 and shows "2月".
        prefs.putInt("month", 0);
        Launcher.click(id, R.id.next_btn);
        View view = view(id);
        assertEquals("2月", text(view, R.id.month_tv));
        assertEquals(1, prefs.getInt("month", -1));
        // February 2026 starts on a Sunday: four full weeks.
        assertEquals(4, rows(view));
        // The 17th, third row, third column, is the Spring Festival.
        View row = ((ViewGroup) view.findViewById(R.id.view_root)).getChildAt(2);
        assertEquals("春节", text(((ViewGroup) row).getChildAt(2), R.id.lunar_tv));

        // This month of last year is not this month.
        LocalDate today = LocalDate.now();
        prefs.putInt("year", today.getYear() - 1);
        // getMonthValue is 1-based, so 1 is subtracted to get the prefs' month.
        prefs.putInt("month", today.getMonthValue() - 1);
        // Changing prefs does not redraw on its own; the explicit update makes the widget show
        // last year's month.
        AppWidgetCenter.INSTANCE.updateWidget(id);
        // The back-to-today button is shown only while the grid is not on the current month.
        assertEquals(View.VISIBLE, view(id).findViewById(R.id.cur_btn).getVisibility());
        Launcher.click(id, R.id.cur_btn);
        view = view(id);
        assertEquals(View.GONE, view.findViewById(R.id.cur_btn).getVisibility());
        assertEquals(today.getMonthValue() + "月", text(view, R.id.month_tv));
        assertEquals(rowsThisMonth(), rows(view));
    }

    @Test
    public void style1TextSizeLeavesTheMonthTitleSizeAlone() throws Exception {
        View view = view(Launcher.placeWidget(Calendar1Style2x2Widget.class, "{\"text_size\":30,\"title_size\":24}"));
        assertEquals(30f, ((TextView) view.findViewById(R.id.week_tv_1)).getTextSize(), 0.01f);
        assertEquals(24f, ((TextView) view.findViewById(R.id.month_tv)).getTextSize(), 0.01f);
    }

    @Test
    public void events2x2AsksForPermissionThenListsTodaysEventsAndOpensCalendar() throws Exception {
        int id = Launcher.placeWidget(Calendar2x2Widget.class, "{}");
        // Without calendar permission, the first row shows the not-authorized text instead of an
        // event.
        assertEquals(app.getString(R.string.calendar_permissions_are_not_authorized), text(view(id), R.id.item_title1));

        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        // The granted permission takes effect once the widget center resumes.
        AppWidgetCenter.INSTANCE.resume();
        addEvent("早会", 9, 10);
        addEvent("午饭", 12, 13);
        addEvent("复盘", 17, 18);
        View view = view(id);
        assertEquals("早会", text(view, R.id.item_title1));
        assertEquals("09:00 - 10:00", text(view, R.id.item_time1));
        assertEquals("午饭", text(view, R.id.item_title2));
        // Two events are listed in full; the third row counts the remaining events instead, here
        // 1.
        assertEquals(String.format(app.getString(R.string.today_have_n_event_format), 1), text(view, R.id.item_title3));

        Launcher.click(id, R.id.container);
        assertCalendarAppOpened();
    }

    @Test
    public void events4x2RedrawsOnDateChangeWithTodaysEventAndThisMonthsGrid() throws Exception {
        int id = Launcher.placeWidget(Calendar4x2Widget.class, "{}");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        addEvent("体检", 8, 9);
        // The widget is not redrawn when the event is added; it keeps the old text until the
        // date-change broadcast.
        assertEquals(app.getString(R.string.calendar_permissions_are_not_authorized), text(view(id), R.id.item_title1));
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        View view = view(id);
        assertEquals("体检", text(view, R.id.item_title1));
        assertEquals("08:00 - 09:00", text(view, R.id.item_time1));
        assertEquals(rowsThisMonth(), rows(view));
        // The month is shown as two digits, for example "03".
        assertEquals(String.format("%02d", LocalDate.now().getMonthValue()), text(view, R.id.month_tv));

        Launcher.click(id, R.id.wrap_calendar);
        assertCalendarAppOpened();
    }

    @Test
    public void appleStartsWeekOnMondayAndLaunchesTheConfiguredApp() throws Exception {
        int id = Launcher.placeWidget(CalendarApple2x2Widget.class,
                "{\"first_day_monday\":true,\"launch\":\"" + app.getPackageName() + "\"}");
        View view = view(id);
        assertEquals("一", text(view, R.id.week_tv_1));
        assertEquals("日", text(view, R.id.week_tv_7));
        // The Sunday header's text colour has alpha 153 in its top byte.
        assertEquals(153, ((TextView) view.findViewById(R.id.week_tv_7)).getCurrentTextColor() >>> 24);
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // Weeks start on Monday here, so getValue() - 1 blanks lead the month. A month starting on
        // a Sunday with 30 days needs (6+30+6)/7 = 6 rows.
        assertEquals((first.getDayOfWeek().getValue() - 1 + first.lengthOfMonth() + 6) / 7, rows(view));

        // The click starts the package named in "launch", which here is this app itself.
        Launcher.click(id, R.id.parent_layout);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), started.getComponent().getPackageName());
    }

    @Test
    public void holidayListsTheNextHolidaysWithDaysLeftOrTodaysLunarDate() throws Exception {
        int id = Launcher.placeWidget(CalendarHolidayWidget.class, "{}");
        View view = view(id);
        assertEquals(rowsThisMonth(), rows(view));
        ViewGroup cards = view.findViewById(R.id.holiday_info_context_layout);
        assertEquals(3, cards.getChildCount());
        String date = text(cards.getChildAt(0), R.id.holiday_card_subtitle_tv);
        // The first card's subtitle is an ISO date; the next holiday must lie between 0 and 119
        // days ahead.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date));
        assertTrue(days >= 0 && days < 120);
        // The date text is the number of days left, the same count computed here.
        assertEquals(String.valueOf(days), text(cards.getChildAt(0), R.id.holiday_card_date_tv));

        id = Launcher.placeWidget(CalendarHolidayWidget.class, "{\"boolean_2\":true}");
        view = view(id);
        // With boolean_2 set, the holiday list is hidden and the detail line ends with the lunar
        // year and day.
        assertEquals(View.GONE, view.findViewById(R.id.holiday_info_layout).getVisibility());
        Lunar lunar = new Lunar(new Date());
        assertTrue(text(view, R.id.date_detail_tv).endsWith(lunar.getYearInGanZhi() + "年 " + lunar.getDayInChinese()));
    }

    @Test
    public void lunarShowsTodaysLunarDateAndSuitableItemsAndOpensCalendar() throws Exception {
        int id = Launcher.placeWidget(CalendarLunar2x2Widget.class, "{}");
        View view = view(id);
        Lunar lunar = new Lunar(new Date());
        assertEquals(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), text(view, R.id.month));
        assertEquals(lunar.getDayYi().get(0), text(view, R.id.yi_tv1));
        assertEquals(lunar.getDayJi().get(0), text(view, R.id.ji_tv1));

        Launcher.click(id, R.id.container);
        assertCalendarAppOpened();
    }

    @Test
    public void pureShowsTodaysGanZhiDateAndOpensCalendar() throws Exception {
        int id = Launcher.placeWidget(CalendarPure4x2Widget.class, "{}");
        View view = view(id);
        Lunar lunar = new Lunar(new Date());
        assertEquals(lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(),
                text(view, R.id.lunar_describe_tv));
        assertEquals(rowsThisMonth(), rows(view));

        Launcher.click(id, R.id.wrap_calendar);
        assertCalendarAppOpened();
    }

    @Test
    public void eachMonthGridLaysOutEveryDayOfThisMonthWithTodayMarked() throws Exception {
        LocalDate today = LocalDate.now();
        for (Class<? extends AbstractWidget> type : List.of(Calendar1Style2x2Widget.class, Calendar4x2Widget.class,
                CalendarApple2x2Widget.class, CalendarHolidayWidget.class, CalendarPure4x2Widget.class)) {
            Map<String, View> cells = dayCells(view(Launcher.placeWidget(type, "{}")).findViewById(R.id.wrap_calendar), new HashMap<>());
            // The grid must hold exactly one non-blank cell per day of the month.
            assertEquals(type.getName(), today.lengthOfMonth(), cells.size());
            for (int day = 1; day <= today.lengthOfMonth(); day++) {
                View cell = cells.get(String.valueOf(day));
                View text = cell.findViewById(R.id.calendar_day_tv);
                assertTrue(type.getName() + " " + day, cell.getWidth() > 0 && cell.getHeight() > 0 && text.getWidth() > 0 && text.getHeight() > 0);
                int mark = ((ImageView) cell.findViewById(R.id.calendar_day_bg_img)).getImageAlpha();
                // Only today's cell has a visible mark; every other day's mark image has alpha 0.
                assertEquals(type.getName() + " " + day, day == today.getDayOfMonth(), mark > 0);
            }
        }
    }

    /** The corner radius of today's mark in cell. */
    private static float markRadius(View cell) {
        // The cast requires the mark's drawable to be a GradientDrawable.
        return ((GradientDrawable) ((ImageView) cell.findViewById(R.id.calendar_day_bg_img)).getDrawable()).getCornerRadius();
    }

    @Test
    public void events4x2RoundsTodaysMarkByTheCornerRadius() throws Exception {
        // Without inner_radius the corner radius is 8; the config value of 24 replaces it exactly.
        assertEquals(8f, markRadius(todayCell(Launcher.placeWidget(Calendar4x2Widget.class, "{}"))), 0f);
        assertEquals(24f, markRadius(todayCell(Launcher.placeWidget(Calendar4x2Widget.class, "{\"inner_radius\":24}"))), 0f);
    }

    @Test
    public void events4x2ShowsTheDayAloneWhenShowRealDayIsSet() throws Exception {
        View cell = todayCell(Launcher.placeWidget(Calendar4x2Widget.class, "{}"));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.lunar_tv).getVisibility());
        cell = todayCell(Launcher.placeWidget(Calendar4x2Widget.class, "{\"shape\":true}"));
        // The shape key hides the lunar line, so the cell shows the day alone.
        assertEquals(View.GONE, cell.findViewById(R.id.lunar_tv).getVisibility());
    }

    @Test
    public void pureRingsTodayWhenSet() throws Exception {
        View cell = todayCell(Launcher.placeWidget(CalendarPure4x2Widget.class, "{}"));
        assertEquals(0xFFFFFFFF, ((TextView) cell.findViewById(R.id.calendar_day_tv)).getCurrentTextColor());
        // By default today's text is white on a filled mark, so the mark's centre is not
        // transparent.
        assertTrue(markMiddle(cell) >>> 24 > 0);

        cell = todayCell(Launcher.placeWidget(CalendarPure4x2Widget.class, "{\"today_ring\":true}"));
        assertEquals(0xE6DC4D0E, ((TextView) cell.findViewById(R.id.calendar_day_tv)).getCurrentTextColor());
        // With today_ring set, the text colour changes and the mark's centre is fully transparent.
        assertEquals(0, markMiddle(cell));
    }

    @Test
    public void pureAndHolidaySizeDaysByTextSizeAndLunarLinesApart() throws Exception {
        View cell = todayCell(Launcher.placeWidget(CalendarPure4x2Widget.class, "{\"icon_radius\":30,\"text_size\":12}"));
        // Day text takes text_size exactly, even when icon_radius is also set.
        assertEquals(12f, ((TextView) cell.findViewById(R.id.calendar_day_tv)).getTextSize(), 0f);
        cell = todayCell(Launcher.placeWidget(CalendarHolidayWidget.class, "{\"text_size\":12}"));
        assertEquals(12f, ((TextView) cell.findViewById(R.id.calendar_day_tv)).getTextSize(), 0f);
        // In the holiday grid, the lunar line under a 12 day text is 8.
        assertEquals(8f, ((TextView) cell.findViewById(R.id.lunar_tv)).getTextSize(), 0f);
    }

    @Test
    public void holidayPadsTodaysMarkInItsCellUnlessSet() throws Exception {
        // Today's mark is padded 2 at the top by default and 0 when cell_padding is false.
        assertEquals(2, todayCell(Launcher.placeWidget(CalendarHolidayWidget.class, "{}")).findViewById(R.id.calendar_day_bg_img).getPaddingTop());
        assertEquals(0, todayCell(Launcher.placeWidget(CalendarHolidayWidget.class, "{\"cell_padding\":false}")).findViewById(R.id.calendar_day_bg_img).getPaddingTop());
    }
}
