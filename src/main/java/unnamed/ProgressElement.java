/*
 * Wraps a progress bar in a widget layout.
 */
package unnamed;

/**
 * A ProgressBar of a widget's layout.
 */
public class ProgressElement extends CalendarHost {
    public ProgressElement(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }

    public void setProgress(int progress) {
        // The remote layout calls the view's setProgress method by name with this value.
        layout.setInt(viewId, "setProgress", progress);
    }
}
