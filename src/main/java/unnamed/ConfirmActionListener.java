package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.search.SearchActivity;
import com.example.raccoon.dialogwidget.app.activity.search.SearchActivity$1;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/**
 * Confirm button of a dialog for one search result. It holds the widget and its list position
 * until clicked.
 */
public final class ConfirmActionListener implements CommAlertDialog.OnDialogClickListener {
    public final SearchActivity$1 task;
    public final WidgetInfo widget;
    public final int position;

    public ConfirmActionListener(SearchActivity$1 widgetListAsyncTask, WidgetInfo widget, int position) {
        this.task = widgetListAsyncTask;
        this.widget = widget;
        this.position = position;
    }

    @Override
    public final void onClick(CommAlertDialog commAlertDialog, View view) {
        SearchActivity$1 widgetListAsyncTask = this.task;
        WidgetInfo widget = this.widget;
        int i = this.position;
        // The dialog is closed before the item is handed to the search activity that owns the
        // task.
        commAlertDialog.dialog.dismiss();
        SearchActivity.onItemConfirmed(widgetListAsyncTask.this$0, widget, i);
    }
}
