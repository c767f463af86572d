package unnamed;

/**
 * The month grid's cell renderer, under the name some widgets use: day text of font sp, lunar text
 * of font2 sp, today on todayColor.
 */
public class CellStyle extends CalendarCellViewFactory {
    public CellStyle(AbstractWidget widget, int textColor, int font, int font2, boolean ring, int todayColor) {
        super(widget, font, textColor, font2, todayColor, textColor);
    }
}
