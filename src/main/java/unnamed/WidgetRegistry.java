package unnamed;

import com.jalnezo.widget.calendar.Calendar1Style2x2Widget;
import com.jalnezo.widget.calendar.Calendar2x2Widget;
import com.jalnezo.widget.calendar.Calendar4x2Widget;
import com.jalnezo.widget.calendar.CalendarApple2x2Widget;
import com.jalnezo.widget.calendar.CalendarHolidayWidget;
import com.jalnezo.widget.calendar.CalendarLunar2x2Widget;
import com.jalnezo.widget.calendar.CalendarPure4x2Widget;
import com.jalnezo.widget.clipboard.ListClipboardWidget;
import com.jalnezo.widget.count.tool.BlockCountToolWidget;
import com.jalnezo.widget.count.tool.CardCountToolWidget;
import com.jalnezo.widget.count.tool.ChipCountToolWidget;
import com.jalnezo.widget.random.BlockRandomWidget;
import com.jalnezo.widget.random.CardRandomWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every widget type the app offers.
 */
public final class WidgetRegistry {
    public static final List<Class<? extends AbstractWidget>> WIDGETS = Arrays.asList(
            ListClipboardWidget.class,
            ChipCountToolWidget.class,
            BlockCountToolWidget.class,
            BlockRandomWidget.class,
            CardCountToolWidget.class,
            CardRandomWidget.class,
            Calendar1Style2x2Widget.class,
            Calendar2x2Widget.class,
            Calendar4x2Widget.class,
            CalendarApple2x2Widget.class,
            CalendarHolidayWidget.class,
            CalendarLunar2x2Widget.class,
            CalendarPure4x2Widget.class
    );

    /** The types that are enabled, in the order above. */
    public static List<WidgetInfo> all() {
        List<WidgetInfo> infos = new ArrayList<>();
        for (Class<? extends AbstractWidget> type : WIDGETS) {
            WidgetInfo info = new WidgetInfo(type);
            if (info.meta.enable()) {
                infos.add(info);
            }
        }
        return infos;
    }

    /** The type of widgetId, or null. */
    public static WidgetInfo get(int widgetId) {
        for (WidgetInfo info : all()) {
            if (info.meta.widgetId() == widgetId) {
                return info;
            }
        }
        return null;
    }
}
