package unnamed;

/**
 * The month grid's cell renderer, under the name some widgets use: day text of font sp, its lunar
 * text 5 sp smaller, today on eventColor.
 */
public class CellRenderer extends CalendarCellViewFactory {
    public CellRenderer(AbstractWidget widget, int textColor, int font, int corner, boolean showRealDay, int eventColor) {
        super(widget, font, textColor, font - 5, eventColor, textColor);
    }
}
