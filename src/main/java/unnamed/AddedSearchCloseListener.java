/*
 * Closes the added-search screen on click. RESULT_OK is set only when the activity's changed flag
 * is true, and beforeFinish runs before finishAfterTransition starts the exit.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.added_search.AddedSearchActivity;

public final class AddedSearchCloseListener implements View.OnClickListener {

    public final AddedSearchActivity activity;

    public AddedSearchCloseListener(AddedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.changed) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.beforeFinish();
        activity.finishAfterTransition();
    }
}
