/*
 * Collects the dialog texts in params. show() then builds an AlertDialog around a fresh text box
 * and wires every button and the dismiss to callback.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;

/**
 * An alert dialog with a text box, shown with the title and button texts of params. Its buttons
 * and its closing go to callback; the neutral button leaves the dialog open.
 */
public class DialogBuilder {
    public final AlertController.AlertParams params;
    /**
     * Must be set before show(), because the neutral button calls it directly.
     */
    public SendMessageListener callback;

    public DialogBuilder(Context context) {
        params = new AlertController.AlertParams(context);
    }

    public AlertDialog show() {
        EditText input = new EditText(params.mContext);
        // With this id the box can be found inside the shown dialog.
        input.setId(R.id.message_input);
        AlertDialog dialog = new AlertDialog.Builder(params.mContext).setTitle(params.mTitle).setView(input)
                .setPositiveButton(params.mPositiveButtonText, callback)
                .setNegativeButton(params.mNegativeButtonText, callback)
                .setNeutralButton(params.mNeutralButtonText, null)
                .setOnDismissListener(callback)
                .show();
        // Setting the listener after show() replaces AlertDialog's own handler, which would
        // dismiss the dialog. getButton returns a button only once the dialog is shown.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> callback.onClick(dialog, DialogInterface.BUTTON_NEUTRAL));
        return dialog;
    }
}
