/*
 * Adds nothing to TextElement; it only forwards layout and viewId to the parent.
 */
package unnamed;

/**
 * A TextView of a widget's layout.
 */
public class TextLabel extends TextElement {
    public TextLabel(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
