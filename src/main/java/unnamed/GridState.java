package unnamed;

/**
 * What the cells of a quick start grid are drawn with.
 */
public class GridState {
    public final AbstractWidget widget;
    public final int color;
    public final int alpha;
    public final int padding;
    public final int textSize;

    public GridState(AbstractWidget widget, int color, int alpha, int padding, int textSize) {
        this.widget = widget;
        this.color = color;
        this.alpha = alpha;
        this.padding = padding;
        this.textSize = textSize;
    }
}
