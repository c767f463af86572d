/*
 * Binds the views of one notification row in a widget layout to wrapper objects that callers use
 * to set images and text. All the wrappers share the layout passed in.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The views of a notification row in a widget's layout: the box's empty view is one.
 */
public class NotificationLayoutHolder {
    /**
     * The constructor leaves this null; the code that uses it has to assign it.
     */
    public CalendarHost emptyView;
    public final ButtonView lineImage;
    public final ButtonView roundImage;
    public final ButtonView iconImage;
    public final TextElement timeText;
    public final TextElement titleText;
    public final TextElement messageText;

    public NotificationLayoutHolder(RenderedWidget layout) {
        // Each wrapper pairs the layout with a fixed view id, so these ids have to exist in the
        // layout that is passed in.
        lineImage = new ButtonView(layout, R.id.line_img);
        roundImage = new ButtonView(layout, R.id.round_img);
        iconImage = new ButtonView(layout, R.id.notification_icon_img);
        timeText = new TextElement(layout, R.id.notification_post_time_tv);
        titleText = new TextElement(layout, R.id.notification_title);
        messageText = new TextElement(layout, R.id.notification_content);
    }
}
