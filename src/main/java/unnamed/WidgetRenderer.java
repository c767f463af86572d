/*
 * Holds one RenderedWidget fixed at construction and returns that same instance from
 * getRemoteViews; it adds no behaviour of its own.
 */
package unnamed;

/**
 * The views of one of a widget's layouts; also a design class named by @WidgetBinding.
 */
public class WidgetRenderer {
    private final RenderedWidget remoteViews;

    public WidgetRenderer(RenderedWidget remoteViews) {
        this.remoteViews = remoteViews;
    }

    public RenderedWidget getRemoteViews() {
        return remoteViews;
    }
}
