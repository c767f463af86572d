/*
 * Adds nothing to TextElement beyond passing the layout and view id on.
 */
package unnamed;

/**
 * A TextView of a widget's layout, under the name some widgets use.
 */
public class ExpandableText extends TextElement {
    public ExpandableText(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
