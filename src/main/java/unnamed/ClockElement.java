/*
 * Adds nothing to TextElement; only the layout and view id are passed on.
 */
package unnamed;

/**
 * A TextClock of a widget's layout, under the name some widgets use.
 */
public class ClockElement extends TextElement {
    public ClockElement(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
