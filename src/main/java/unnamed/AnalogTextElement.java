/*
 * Adds nothing to TextElement; it only passes the layout and view id on.
 */
package unnamed;

/**
 * A TextView of a widget's layout.
 */
public class AnalogTextElement extends TextElement {
    public AnalogTextElement(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
