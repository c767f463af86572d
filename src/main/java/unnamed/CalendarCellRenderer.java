/*
 * Adapts argument order for the shared cell factory.
 */
package unnamed;

/**
 * The month grid's cell renderer, under the name some widgets use: day text of size sp, its lunar
 * text 5 sp smaller, today on bgColor.
 */
public class CalendarCellRenderer extends CalendarCellViewFactory {
    public CalendarCellRenderer(AbstractWidget widget, int size, int bgColor, int weekendColor, int textColor) {
        // The lunar size is derived: size 14 gives lunar text of 9 sp. bgColor fills the today
        // slot.
        super(widget, size, textColor, size - 5, bgColor, weekendColor);
    }
}
