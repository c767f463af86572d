/*
 * Handles toolbar menu taps on the check-in page: it moves the fragment's shared calendar by one
 * month and then redraws.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.check.in.fragment.CheckInDetailFragment;

import java.util.Calendar;

/**
 * The check-in page's menu: shows the month before or after.
 */
public class MenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final CheckInDetailFragment fragment;

    public MenuClickListener(CheckInDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every item other than the previous-month id moves forward. Calendar.add rolls the year
        // over, so month 0 minus one becomes month 11 of the year before.
        fragment.currentCalendar.add(Calendar.MONTH, item.getItemId() == R.id.check_in_prev_month ? -1 : 1);
        fragment.refreshView();
        // Returns true to mark the tap as handled.
        return true;
    }
}
