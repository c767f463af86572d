package unnamed;

import com.jalnezo.widget.battery.BlockBatteryWidget;
import com.jalnezo.widget.battery.CardBatteryWidget;
import com.jalnezo.widget.chronometer.CardChronometerWidget;
import com.jalnezo.widget.chronometer.minu.MiuiChronometer2x2Widget;
import com.jalnezo.widget.check.in.CheckInWidget;
import com.jalnezo.widget.clipboard.ListClipboardWidget;
import com.jalnezo.widget.count.tool.BlockCountToolWidget;
import com.jalnezo.widget.count.tool.CardCountToolWidget;
import com.jalnezo.widget.notification.box.NotificationBoxWidget;
import com.jalnezo.widget.count.tool.ChipCountToolWidget;
import com.jalnezo.widget.quick.start.MultifunctionWidget;
import com.jalnezo.widget.random.BlockRandomWidget;
import com.jalnezo.widget.random.CardRandomWidget;
import com.jalnezo.widget.system.panel.CardSystemPanelWidget;
import com.jalnezo.widget.system.panel.SystemPanel2Widget;
import com.jalnezo.widget.time.AnniversaryTimeWidget;
import com.jalnezo.widget.time.BirthdayCountTimeWidget;
import com.jalnezo.widget.time.BlockTimeWidget;
import com.jalnezo.widget.time.BubbleTimeWidget;
import com.jalnezo.widget.usage.stats.UsageStats109Widget;
import com.jalnezo.widget.weather.CardWeatherWidget;
import com.jalnezo.widget.weather.ChipWeatherWidget;
import com.jalnezo.widget.weather.ClockWeatherWidget1;
import com.jalnezo.widget.weather.ClockWeatherWidget2;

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
            BlockBatteryWidget.class,
            CardBatteryWidget.class,
            CardSystemPanelWidget.class,
            SystemPanel2Widget.class,
            MultifunctionWidget.class,
            BubbleTimeWidget.class,
            BlockTimeWidget.class,
            BirthdayCountTimeWidget.class,
            AnniversaryTimeWidget.class,
            CardChronometerWidget.class,
            MiuiChronometer2x2Widget.class,
            CheckInWidget.class,
            CardWeatherWidget.class,
            ChipWeatherWidget.class,
            ClockWeatherWidget1.class,
            ClockWeatherWidget2.class,
            UsageStats109Widget.class,
            NotificationBoxWidget.class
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
