/*
 * Adds nothing to TextElement; the constructor passes layout and viewId straight through.
 */
package unnamed;

/**
 * A TextClock of a widget's layout, under the name some widgets use.
 */
public class ScaledTextElement extends TextElement {
    public ScaledTextElement(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
