/*
 * Adds nothing to TextElement; the constructor passes layout and viewId straight through.
 */
package unnamed;

/**
 * A TextClock of a widget's layout, under the name some widgets use.
 */
public class StyledTextElement extends TextElement {
    public StyledTextElement(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
