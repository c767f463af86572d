package unnamed;

import com.jalnezo.widget.clipboard.ListClipboardWidget;
import com.jalnezo.widget.clock.AnalogClock73Widget;
import com.jalnezo.widget.clock.Android12Clock1Widget;
import com.jalnezo.widget.clock.Android12Clock2Widget;
import com.jalnezo.widget.clock.Clock2222Widget;
import com.jalnezo.widget.clock.CreativeWidget102;
import com.jalnezo.widget.clock.MonthWidthTimeClockWidget;
import com.jalnezo.widget.clock.WeekClockWidget;
import com.jalnezo.widget.count.tool.BlockCountToolWidget;
import com.jalnezo.widget.count.tool.CardCountToolWidget;
import com.jalnezo.widget.count.tool.ChipCountToolWidget;
import com.jalnezo.widget.random.BlockRandomWidget;
import com.jalnezo.widget.random.CardRandomWidget;
import com.jalnezo.widget.stardewvalley.StardewvalleyCircleClockWidget;
import com.jalnezo.widget.stardewvalley.StardewvalleyGoldClock104Widget;
import com.jalnezo.widget.stardewvalley.StardewvalleyPanel105Widget;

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
            Android12Clock1Widget.class,
            Android12Clock2Widget.class,
            AnalogClock73Widget.class,
            Clock2222Widget.class,
            WeekClockWidget.class,
            MonthWidthTimeClockWidget.class,
            CreativeWidget102.class,
            StardewvalleyCircleClockWidget.class,
            StardewvalleyGoldClock104Widget.class,
            StardewvalleyPanel105Widget.class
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
