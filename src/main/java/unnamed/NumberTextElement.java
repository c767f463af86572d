/*
 * Subclass of TextElement that adds nothing and passes the layout and view id through.
 */
package unnamed;

/**
 * A TextView of a widget's layout.
 */
public class NumberTextElement extends TextElement {
    public NumberTextElement(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
