/*
 * A GridAdapter subclass that adds nothing; its constructor passes widget, factory, columns and
 * rows straight to GridAdapter.
 */
package unnamed;

/**
 * A non-collection grid, under the name some widgets use.
 */
public class WeekAdapter<T> extends GridAdapter<T> {
    public WeekAdapter(AbstractWidget widget, CellFactory factory, int columns, int rows) {
        super(widget, factory, columns, rows);
    }
}
