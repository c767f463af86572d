/*
 * Builds month grids of Solar days and labels each day with lunar text, both through the lunar
 * calendar library's Solar and Lunar types. buildMonth returns null blanks followed by one Solar
 * per day, and getMonthDays and getDays return the same list. formatLunar chooses a day's label;
 * formatLabel and lunarLabel return the same label.
 */
package unnamed;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The days of a month for a grid, and each day's lunar text.
 */
public class CalendarMonthProvider {
    /**
     * The days of month (1-12) in the device's time zone, after null padding up to the first
     * day's column: weeks start on Sunday, or on Monday when start is 1.
     */
    public List<Solar> buildMonth(int year, int month, int start) {
        List<Solar> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day and other fields, so the date alone fixes the
        // instant.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7. For a month starting on Wednesday (4): start 0
        // gives (4-1-0+7)%7 = 3 blanks, and start 1 gives 2. For a Sunday start with start 1:
        // (1-1-1+7)%7 = 6 blanks.
        for (int i = 0; i < (calendar.get(Calendar.DAY_OF_WEEK) - 1 - start + 7) % 7; i++) {
            days.add(null);
        }
        // The actual maximum follows the month and leap year, for example 29 for February 2024 and
        // 28 for February 2023.
        int length = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= length; day++) {
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(year, month - 1, day);
            days.add(new Solar(date));
        }
        return days;
    }

    public List<Solar> getMonthDays(int year, int month, int start) {
        return buildMonth(year, month, start);
    }

    public List<Solar> getDays(int year, int month, int start) {
        return buildMonth(year, month, start);
    }

    /** The day's first festival (solar, else lunar), else its lunar day. */
    public String formatLunar(int year, int month, int day) {
        Solar solar = Solar.fromYmd(year, month, day);
        Lunar lunar = solar.getLunar();
        // Solar festivals win. Lunar festivals are used only when the day has no solar ones.
        List<String> festivals = solar.getFestivals().isEmpty() ? lunar.getFestivals() : solar.getFestivals();
        return festivals.isEmpty() ? lunar.getDayInChinese() : festivals.get(0);
    }

    public String formatLabel(int year, int month, int day) {
        return formatLunar(year, month, day);
    }

    public String lunarLabel(int year, int month, int day) {
        return formatLunar(year, month, day);
    }
}
