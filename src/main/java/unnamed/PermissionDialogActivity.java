/*
 * A dialog fragment that asks for notification access. One button opens the system's notification
 * listener settings and the other only closes the prompt. Either button finishes the hosting
 * activity, so the prompt does not stay open afterwards.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.R;

/**
 * Asks for notification access, which the notification box and the music widgets need, and opens
 * the system's page that grants it.
 */
public class PermissionDialogActivity extends BaseDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notification_permission, container, false);
        view.findViewById(R.id.permission_open_btn).setOnClickListener(v -> {
            // The settings page is started first and the host is closed afterwards, so coming back
            // from settings does not return to this prompt.
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            requireActivity().finish();
        });
        // Cancel only closes the host and requests no access.
        view.findViewById(R.id.permission_cancel_btn).setOnClickListener(v -> requireActivity().finish());
        return view;
    }
}
