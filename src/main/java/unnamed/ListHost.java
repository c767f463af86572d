/*
 * Subclass of ListElement that adds nothing and passes the layout and view id through.
 */
package unnamed;

/**
 * A list of a widget's layout, under the name some widgets use.
 */
public class ListHost extends ListElement {
    public ListHost(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
