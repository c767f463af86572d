/*
 * Turns a list of days into a grid of centred TextViews, one per entry. Null entries become blank
 * cells with no click handling. Checked days get the checked drawable and white text. A tap hands
 * that cell's CalendarDay to listener, which decides what checking in means. The adapter itself
 * never reads item; it only holds it for callers.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;

import java.util.List;

/**
 * A month of a check-in item as a grid of days (null for the blanks before the 1st): a day
 * checked in is marked, a tap on a day tells the listener.
 */
public class CalendarAdapter extends BaseAdapter {
    public interface Listener {
        void checkIn(CalendarDay calendarDay);
    }

    /** A day of the month: its date (yyyy-MM-dd), its day of month and whether it is checked in. */
    public static class CalendarDay {
        public final String date;
        public final int day;
        public final boolean checked;

        public CalendarDay(String date, int day, boolean checked) {
            this.date = date;
            this.day = day;
            this.checked = checked;
        }
    }

    public final CheckInItem item;
    public final List<CalendarDay> days;
    public final Listener listener;

    public CalendarAdapter(CheckInItem item, List<CalendarDay> days, Listener listener) {
        this.item = item;
        this.days = days;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Counts the null blanks too, so each position lines up with its grid column.
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarDay day = days.get(position);
        // A new TextView is built on every call and convertView is ignored, so a recycled checked
        // cell can never leave its background or white text on another day.
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(IntentLauncher.dpToPx(parent.getContext(), 40));
        // A null day gets neither text nor listener, so tapping a blank does nothing.
        if (day != null) {
            view.setText(String.valueOf(day.day));
            if (day.checked) {
                view.setBackgroundResource(R.drawable.appwidget_check_in_day_checked);
                view.setTextColor(0xFFFFFFFF);
            }
            // The lambda captures this call's day. listener must be non-null by the time of the
            // tap, because it is read only then.
            view.setOnClickListener(v -> listener.checkIn(day));
        }
        return view;
    }
}
