/*
 * Adds no behaviour to TextElement; it only passes the layout and view id through.
 */
package unnamed;

/**
 * A TextClock of a widget's layout, under the name some widgets use.
 */
public class DayTextElement extends TextElement {
    public DayTextElement(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
