/*
 * Shared stateless button handler that does one thing: it closes the dialog whose button was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

public final class DismissDialogListener implements CommAlertDialog.OnDialogClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(CommAlertDialog commAlertDialog, View view) {
        commAlertDialog.dialog.dismiss();
    }
}
