package unnamed;

/**
 * An ImageView of a widget's layout, under the name some widgets use.
 */
public class ImageElement extends ButtonView {
    public ImageElement(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
