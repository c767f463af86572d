/*
 * Reads the holiday JSON asset in one piece, turns each entry into a Holiday, and keeps those on
 * or after today's midnight with their count of whole days left, sorted by date. A read, JSON or
 * date error ends the loop and is logged, and the holidays gathered before it are still returned.
 */
package unnamed;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/**
 * The public holidays the app ships (assets/holiday.json).
 */
public class HolidayRepository {
    /** The holidays from today on, by date, each with the days left until it. */
    public List<HolidayCountDown> loadUpcoming() {
        List<HolidayCountDown> upcoming = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        // Clearing the time fields sets today to midnight, so a holiday dated today counts 0 days,
        // not a negative number.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Locale.ROOT keeps parsing independent of the device locale; the parsed date and today
        // both use the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        try (InputStream in = UsageStatsUtils.getAppContext().getAssets().open("holiday.json")) {
            // With "\\A" as the delimiter, next() returns the whole stream as one token.
            JSONArray holidays = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < holidays.length(); i++) {
                JSONObject json = holidays.getJSONObject(i);
                Holiday holiday = new Holiday(json.getString("name"), json.getString("date"));
                // Days between the two midnights, whole even across a daylight saving change.
                long days = Math.floorDiv(format.parse(holiday.date).getTime() - today.getTimeInMillis()
                        + TimeUnit.HOURS.toMillis(12), TimeUnit.DAYS.toMillis(1));
                // Example: a holiday three midnights ahead across a 23-hour day is 71 hours away;
                // adding 12 gives 83, and flooring by 24 gives 3. Past holidays come out negative
                // and are dropped.
                if (days >= 0) {
                    upcoming.add(new HolidayCountDown((int) days, holiday));
                }
            }
        } catch (IOException | JSONException | ParseException e) {
            Logger.log("holidays unreadable: " + e);
        }
        // yyyy-MM-dd strings are zero-padded with the year first, so comparing them as strings
        // orders them by date.
        upcoming.sort((a, b) -> a.holiday.date.compareTo(b.holiday.date));
        return upcoming;
    }
}
