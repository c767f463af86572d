/*
 * Wraps the history row views of an already built layout, one element per view id.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The empty state of the today-in-history widget: a history row's views (its layout's include),
 * holding a title, a subtitle and the timeline's icon, line and dot.
 */
public class EmptyStateBinding {
    /**
     * Not set by the constructor and not final, so it stays null until a caller assigns it.
     */
    public CalendarHost emptyLayout;
    public final TextElement titleText;
    public final TextElement subtitleText;
    public final ButtonView iconView;
    public final ButtonView lineView;
    public final ButtonView roundView;

    public EmptyStateBinding(RenderedWidget layout) {
        // The title is bound to the date view, and the subtitle to the history title view.
        titleText = new TextElement(layout, R.id.history_date_tv);
        subtitleText = new TextElement(layout, R.id.history_title);
        iconView = new ButtonView(layout, R.id.history_icon_img);
        lineView = new ButtonView(layout, R.id.line_end_img);
        roundView = new ButtonView(layout, R.id.round_img);
    }
}
