/*
 * On a tap, reads every check-in item from the database, keeps the finished ones, and shows their
 * titles with dates in a plain list dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.format.DateUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the finished check-in items with the day each was finished.
 */
public class EntryClickListener implements View.OnClickListener {
    public final CheckInFinishFeature feature;

    public EntryClickListener(CheckInFinishFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onClick(View v) {
        List<String> finished = new ArrayList<>();
        for (CheckInItem item : CheckInDatabase.getInstance().getCheckInDao().getAllItems()) {
            // Status 1 is what this listener counts as finished; items with any other status are
            // skipped.
            if (item.status == 1) {
                // The finish time is formatted with its date and year inside full-width brackets
                // after the title.
                finished.add(item.title + "（" + DateUtils.formatDateTime(feature.getContext(), item.finishTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR) + "）");
            }
        }
        // With nothing finished, the dialog shows only its title and the OK button.
        new AlertDialog.Builder(feature.getContext()).setTitle(R.string.check_in_finished)
                .setItems(finished.toArray(new String[0]), null).setPositiveButton(android.R.string.ok, null).show();
    }
}
