/*
 * Builds a calendar's empty-events view from the 4x2 item layout and exposes its first title view
 * as the message.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * A calendar's event area when it has no events to list: one message.
 */
public class EmptyState {
    public final WidgetLayout layout;
    public final TextElement message;

    /**
     * Protected so that EmptyStateBuilder can reuse it; other code goes through create.
     */
    protected EmptyState(AbstractWidget widget) {
        layout = new WidgetLayout(widget, R.layout.appwidget_calendar_4x2_item_0);
        message = new TextElement(layout, R.id.item_title1);
    }

    public static EmptyState create(AbstractWidget widget) {
        return new EmptyState(widget);
    }
}
