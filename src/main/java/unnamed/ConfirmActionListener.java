/*
 * Holds a widget, its list position and a results observer captured when the confirmation dialog
 * is built. A click passes all three to SearchActivity.onItemConfirmed, using the observer's
 * activity as the target.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.search.SearchActivity;
import com.example.raccoon.dialogwidget.app.activity.search.SearchResultsObserver;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

public final class ConfirmActionListener implements CommAlertDialog.OnDialogClickListener {
    public final SearchResultsObserver observer;
    public final WidgetInfo widget;
    /**
     * The position is passed on unchanged; nothing here checks it against the list.
     */
    public final int position;

    public ConfirmActionListener(SearchResultsObserver observer, WidgetInfo widget, int position) {
        this.observer = observer;
        this.widget = widget;
        this.position = position;
    }

    @Override
    public final void onClick(CommAlertDialog commAlertDialog, View view) {
        // The dialog is closed before the item is handed to the search activity that owns the
        // result list.
        commAlertDialog.dialog.dismiss();
        SearchActivity.onItemConfirmed(observer.activity, widget, position);
    }
}
