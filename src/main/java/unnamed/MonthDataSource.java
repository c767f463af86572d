/*
 * Runs as an RxJava source that builds one month's calendar for the fragment's check-in item. It
 * scans all of the item's log rows to count check-ins and takes this year's row for the month's
 * marks. It then fills the grid with blanks before the first day, followed by the day cells. The
 * results are written onto the fragment before completion, and checkInItem has to be loaded
 * already.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;
import com.jalnezo.widget.check.in.fragment.CheckInDetailFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import unnamed.CalendarAdapter.CalendarDay;

/**
 * Loads a month (month 0-11) of CheckInDetailFragment's item: its days, the blanks before the 1st
 * of a week starting on Sunday, and the days checked in, in the month and in all.
 */
public class MonthDataSource implements ObservableOnSubscribe<Object> {
    public final CheckInDetailFragment fragment;
    public final int year;
    public final int month;

    public MonthDataSource(CheckInDetailFragment fragment, int year, int month) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        // Stays null when no log row matches the year; every day then shows unchecked and the
        // month count is 0.
        String monthLog = null;
        long count = 0;
        for (CheckInLog log : CheckInDatabase.getInstance().getCheckInDao().getLogsByItem(fragment.checkInItem.uid)) {
            // The overall total counts the rows of every year, not only the requested one.
            count += UsageStatsUtils.countChecks(log.log);
            if (log.year == year) {
                // Each row's log holds comma-separated month strings, indexed 0-11 to match month.
                monthLog = log.log.split(",")[month];
            }
        }
        Calendar calendar = Calendar.getInstance();
        // Set to the first day so that DAY_OF_WEEK gives the weekday the month starts on.
        calendar.set(year, month, 1);
        List<CalendarDay> days = new ArrayList<>();
        // Adds one null for each weekday before the first day. Calendar.SUNDAY is 1, so a month
        // starting on a Wednesday (4) gets three blanks.
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            days.add(null);
        }
        // getActualMaximum gives the month's real length, for example 29 for February in a leap
        // year.
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            // The key shifts month to 1-12 and zero-pads it, so month 0 and day 5 end in -01-05.
            // The mark uses charAt(day), so index 0 of a month string is never read as a day.
            days.add(new CalendarDay(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day), day,
                    monthLog != null && monthLog.charAt(day) == CheckInLog.CHECK_IN));
        }
        fragment.calendarDays = days;
        // The overall total and the month total use the same format string.
        fragment.checkInDetail = fragment.getString(R.string.check_in_detail_format, count);
        fragment.checkMonthInDetail = fragment.getString(R.string.check_in_detail_format, monthLog == null ? 0 : UsageStatsUtils.countChecks(monthLog));
        emitter.onComplete();
    }
}
