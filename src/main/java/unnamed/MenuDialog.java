/*
 * Builds an alert dialog that lists the main_menu array and sends each tap, together with this
 * menu, to a listener the caller supplies.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.R;

/**
 * The main menu: a list of the items of the main_menu array, each answered by the listener.
 */
public class MenuDialog {
    public interface OnMenuClickListener {
        void onClick(MenuDialog menu, android.view.View v);
    }

    public final AlertDialog dialog;

    public MenuDialog(Context context, OnMenuClickListener listener) {
        // Gives the items no click handler here, because the list's own listener is set below.
        dialog = new AlertDialog.Builder(context).setItems(R.array.main_menu, null).create();
        ListView list = dialog.getListView();
        // The listener gets the tapped row's view, not its position, so it has to tell the items
        // apart from that view.
        list.setOnItemClickListener((parent, view, position, id) -> listener.onClick(this, view));
    }
}
