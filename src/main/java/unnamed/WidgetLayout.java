/*
 * Adds no behaviour to RenderedWidget; the two-argument constructor passes -1 in place of a row
 * position.
 */
package unnamed;

/**
 * A widget's layout as RemoteViews; with a position, a list row.
 */
public class WidgetLayout extends RenderedWidget {
    public WidgetLayout(AbstractWidget owner, int layoutId) {
        super(owner, layoutId, -1);
    }

    public WidgetLayout(AbstractWidget owner, int layoutId, int position) {
        super(owner, layoutId, position);
    }
}
