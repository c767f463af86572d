/*
 * Wraps a rendered widget layout in element objects bound to fixed view ids, so callers reach the
 * title, header, list and footer through fields instead of by id. Each wrapper gets the same
 * layout along with its own id.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The views of a MIUI to-do widget's layout: the header with its title, the list the rows are
 * added to and the add footer.
 */
public class TodoWidgetViews {
    public final WidgetLayout rendered;
    public final TextElement title;
    public final Header header;
    public final CalendarHostView list;
    public final CalendarHostView footer;

    public TodoWidgetViews(WidgetLayout layout) {
        rendered = layout;
        title = new TextElement(layout, R.id.todo_title);
        header = new Header(layout, R.id.todo_header);
        list = new CalendarHostView(layout, R.id.todo_list);
        // The add button's id is wrapped as a plain view group, like the list.
        footer = new CalendarHostView(layout, R.id.todo_item_add_btn);
    }

    public static class Header extends CalendarHostView {
        public Header(RenderedWidget layout, int viewId) {
            super(layout, viewId);
        }

        /** The header's title as read aloud. */
        public void setTitle(String title) {
            // Sets only the content description; the visible title text goes through the title
            // field.
            layout.setContentDescription(viewId, title);
        }
    }
}
