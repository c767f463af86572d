/*
 * Runs as an RxJava source. It finds a check-in item by the uid carried in the fragment's
 * arguments and stores the item on the fragment. It completes when an item is found. It signals an
 * error with a localized message when no item matches.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.fragment.CheckInDetailFragment;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Loads the check-in item that opened CheckInDetailFragment (extra "check_in_uid") into it.
 */
public class LoadDataSource implements ObservableOnSubscribe<Object> {
    public final CheckInDetailFragment fragment;

    public LoadDataSource(CheckInDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        // Parses the arguments' "_extras" string into a ThemeConfig; uid is null when the key is
        // missing.
        String uid = new ThemeConfig(fragment.requireArguments().getString("_extras")).get("check_in_uid", String.class, null);
        // Stores the result on the fragment before any signal is sent, so code that runs on
        // completion can read checkInItem.
        fragment.checkInItem = CheckInDatabase.getInstance().getCheckInDao().getItem(uid);
        if (fragment.checkInItem == null) {
            emitter.onError(new IllegalStateException(fragment.getString(R.string.check_in_not_found)));
        } else {
            emitter.onComplete();
        }
    }
}
