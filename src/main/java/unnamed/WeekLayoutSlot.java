/*
 * Pairs a fixed layout with a weekLayout field that stays null until a caller assigns it.
 */
package unnamed;

/**
 * Holds a view group of a widget's layout.
 */
public class WeekLayoutSlot {
    public final RenderedWidget layout;
    public WeekLayout weekLayout;

    public WeekLayoutSlot(RenderedWidget layout) {
        this.layout = layout;
    }
}
