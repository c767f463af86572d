/*
 * A CalendarHostView subclass that adds nothing beyond passing layout and viewId on.
 */
package unnamed;

/**
 * A view group of a widget's layout, under the name some widgets use.
 */
public class WeekLayout extends CalendarHostView {
    public WeekLayout(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
