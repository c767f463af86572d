package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

/**
 * One view of a widget's layout, by id: the base of the element wrappers.
 */
public abstract class CalendarHost {
    public final RenderedWidget layout;
    public final int viewId;

    protected CalendarHost(RenderedWidget layout, int viewId) {
        this.layout = layout;
        this.viewId = viewId;
    }

    public void setVisibility(int visibility) {
        layout.setViewVisibility(viewId, visibility);
    }

    /** A tap reaches the widget's hooks with intent's extras (see RenderedWidget#setClickIntent). */
    public void setClickIntent(Intent intent) {
        layout.setClickIntent(viewId, intent);
    }

    /** A tap sends intent. */
    public void setClickIntent(PendingIntent intent) {
        layout.setOnClickPendingIntent(viewId, intent);
    }

    /** Padding of px on every side. */
    public void setOffset(int px) {
        layout.setViewPadding(viewId, px, px, px, px);
    }

    /** A divider's colour: the view's background. */
    public void setBreakLineColor(int color) {
        layout.setInt(viewId, "setBackgroundColor", color);
    }
}
