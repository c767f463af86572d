package unnamed;

/**
 * An ImageView of a widget's layout, under the name some widgets use.
 */
public class IconButton extends ButtonView {
    public IconButton(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
