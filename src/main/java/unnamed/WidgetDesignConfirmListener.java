/*
 * Handles the confirm button of a CommAlertDialog on the widget design screen by dismissing the
 * dialog and then calling the activity's handleConfirm.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import java.util.Objects;

public final class WidgetDesignConfirmListener implements CommAlertDialog.OnButtonClickListener {
    public final WidgetDesignActivity activity;

    public WidgetDesignConfirmListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CommAlertDialog dialog, View v) {
        // If the activity is null, this throws before the dialog is touched.
        Objects.requireNonNull(activity);

        dialog.dialog.dismiss();
        activity.handleConfirm();
    }
}
