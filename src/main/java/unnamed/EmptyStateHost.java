/*
 * Adds nothing to ButtonView beyond passing the layout and view id on.
 */
package unnamed;

/**
 * The view a list shows while it has no rows, under the name some widgets use.
 */
public class EmptyStateHost extends ButtonView {
    public EmptyStateHost(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
