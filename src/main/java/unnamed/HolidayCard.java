package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * One holiday card of the holiday calendar: a colour mark, the holiday's name and date, the days
 * left and their unit.
 */
public class HolidayCard {
    public final WidgetLayout root;
    public final ButtonView background;
    public final TextElement titleText;
    public final TextElement subtitleText;
    public final TextElement dateText;
    public final TextElement tagText;

    private HolidayCard(AbstractWidget widget) {
        root = new WidgetLayout(widget, R.layout.appwidget_calendar_holiday_card_item);
        background = new ButtonView(root, R.id.holiday_card_bg_img);
        titleText = new TextElement(root, R.id.holiday_card_title_tv);
        subtitleText = new TextElement(root, R.id.holiday_card_subtitle_tv);
        dateText = new TextElement(root, R.id.holiday_card_date_tv);
        tagText = new TextElement(root, R.id.holiday_card_tag_tv);
    }

    public static HolidayCard create(AbstractWidget widget) {
        return new HolidayCard(widget);
    }
}
