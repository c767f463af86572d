/*
 * Adds no behavior: it is a ButtonView built with the same layout and view id.
 */
package unnamed;

/**
 * An ImageView of a widget's layout, under the name some widgets use.
 */
public class ActionElement extends ButtonView {
    public ActionElement(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
