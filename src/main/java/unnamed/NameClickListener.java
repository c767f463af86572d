/*
 * Opens a rename dialog from the check-in settings preference. The dialog has a text field filled
 * with the current title, and OK confirms the change through the fragment's changeTitle.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.EditText;

import androidx.preference.Preference;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.check.in.fragment.CheckInDetailFragment;

/**
 * Asks for the check-in item's new title and renames it.
 */
public class NameClickListener implements Preference.OnPreferenceClickListener {
    public final CheckInDetailFragment.CheckInSettingsFragment fragment;

    public NameClickListener(CheckInDetailFragment.CheckInSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // A new field is built on every click, so it never keeps text from an earlier dialog.
        EditText input = new EditText(fragment.getContext());
        input.setText(fragment.checkInItem.title);
        // Cancel closes the dialog without calling changeTitle; OK passes whatever text the field
        // holds.
        new AlertDialog.Builder(fragment.getContext()).setTitle(R.string.check_in_name).setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> fragment.changeTitle(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null).show();
        // Returns true to mark the click as handled.
        return true;
    }
}
