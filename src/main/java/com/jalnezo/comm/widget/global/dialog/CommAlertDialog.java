/*
 * Wraps a platform AlertDialog built at construction. The buttons get null listeners at build time
 * and real ones only once the dialog shows, because getButton returns the buttons only after show.
 */
package com.jalnezo.comm.widget.global.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * The app's alert: a title, a message and a confirm and a cancel button, each answered by its
 * listener.
 */
public class CommAlertDialog {
    public interface OnDialogClickListener {
        void onClick(CommAlertDialog dialog, View view);
    }

    public interface OnButtonClickListener extends OnDialogClickListener {
    }

    public final AlertDialog dialog;

    public CommAlertDialog(Context context, CharSequence title, CharSequence message,
                           OnDialogClickListener confirm, OnDialogClickListener cancel) {
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null).create();
        // Setting the button view's own click listener replaces the dialog's automatic dismiss, so
        // confirm and cancel decide when to call dialog.dismiss(). Both listeners must be
        // non-null, since a click calls them directly.
        dialog.setOnShowListener(d -> {
            View ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            ok.setOnClickListener(v -> confirm.onClick(this, v));
            View no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            no.setOnClickListener(v -> cancel.onClick(this, v));
        });
    }

    public CommAlertDialog show() {
        dialog.show();
        return this;
    }
}
