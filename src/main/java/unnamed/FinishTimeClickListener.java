/*
 * Links a check-in settings preference to the fragment's finish action.
 */
package unnamed;

import androidx.preference.Preference;

import com.jalnezo.widget.check.in.fragment.CheckInDetailFragment;

/**
 * Finishes the check-in item.
 */
public class FinishTimeClickListener implements Preference.OnPreferenceClickListener {
    public final CheckInDetailFragment.CheckInSettingsFragment fragment;

    public FinishTimeClickListener(CheckInDetailFragment.CheckInSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.finishCheckIn();
        // Returning true tells the preference that the click is handled.
        return true;
    }
}
