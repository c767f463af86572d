package unnamed;

/**
 * A view group of a widget's layout.
 */
public class CalendarHostView extends ContainerView {
    public CalendarHostView(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
