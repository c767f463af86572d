/*
 * Extends ContainerView with a background drawable set by resource id and a way to clear the
 * children, both forwarded to layout for viewId.
 */
package unnamed;

/**
 * A view group of a widget's layout.
 */
public class CalendarHostView extends ContainerView {
    public CalendarHostView(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }

    /** The group's background drawable. */
    public void setImageResource(int drawableRes) {
        layout.setInt(viewId, "setBackgroundResource", drawableRes);
    }

    /** Removes the views added to the group. */
    public void clearChildren() {
        layout.removeAllViews(viewId);
    }
}
