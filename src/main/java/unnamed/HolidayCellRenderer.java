package unnamed;

/**
 * The month grid's cell renderer, under the name some widgets use: day text of size sp, lunar
 * text of calSize sp, today on the theme colour.
 */
public class HolidayCellRenderer extends CalendarCellViewFactory {
    public HolidayCellRenderer(AbstractWidget widget, int textColor, int size, int calSize, boolean padding, ThemeConfig config) {
        super(widget, size, textColor, calSize, ThemeColorUtil.withAlpha(config, 0xDC4D0E, 255), textColor);
    }
}
