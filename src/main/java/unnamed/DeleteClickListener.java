/*
 * Links the delete preference of a check-in settings screen to the fragment, which does the
 * deletion.
 */
package unnamed;

import androidx.preference.Preference;

import com.jalnezo.widget.check.in.fragment.CheckInDetailFragment;

/**
 * Deletes the check-in item.
 */
public class DeleteClickListener implements Preference.OnPreferenceClickListener {
    public final CheckInDetailFragment.CheckInSettingsFragment fragment;

    public DeleteClickListener(CheckInDetailFragment.CheckInSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.deleteCheckIn();
        // Returning true tells the preference that the click is handled.
        return true;
    }
}
