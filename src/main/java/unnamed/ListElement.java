/*
 * Wraps a list view inside a remote widget layout. It can set the view that stands in while there
 * are no rows, and it can ask the home screen to reload the rows through AppWidgetManager. Every
 * call acts on the shared layout at viewId.
 */
package unnamed;

import android.appwidget.AppWidgetManager;

/**
 * A ListView of a widget's layout, filled by the widget's adapter (RenderedWidget#setViewTag).
 */
public class ListElement extends CalendarHost {
    public ListElement(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }

    /** Shows empty in place of the list while it has no rows. */
    public void setEmptyView(CalendarHost empty) {
        // Passes the other element's view id, so both views need to belong to this same layout.
        layout.setEmptyView(viewId, empty.viewId);
    }

    /** Shows the view emptyId in place of the list while it has no rows (0: none). */
    public void setEmptyView(int emptyId) {
        layout.setEmptyView(viewId, emptyId);
    }

    /** Has the home screen load the rows again. */
    public void notifyDataChanged() {
        // Does nothing when appWidgetId is zero or negative, because there is no placed widget
        // instance to notify.
        if (layout.appWidgetId > 0) {
            AppWidgetManager.getInstance(layout.context).notifyAppWidgetViewDataChanged(layout.appWidgetId, viewId);
        }
    }

    /**
     * The rows' divider height: a home-screen list can take it only from its layout (RemoteViews
     * cannot set it), whose divider is none.
     */
    public void setDividerHeight(int px) {
    }
}
