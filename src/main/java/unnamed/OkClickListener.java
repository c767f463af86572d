/*
 * Dialog button handler that finishes the activity owning a MessageDialog, whichever button it is
 * attached to.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the screen of a MessageDialog.
 */
public class OkClickListener implements DialogInterface.OnClickListener {
    public final MessageDialog dialog;

    public OkClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // Ends the whole screen, not only the dialog.
        dialog.activity.finish();
    }
}
