package unnamed;

import com.jalnezo.widget.battery.BlockBatteryWidget;
import com.jalnezo.widget.battery.CardBatteryWidget;
import com.jalnezo.widget.clipboard.ListClipboardWidget;
import com.jalnezo.widget.count.tool.BlockCountToolWidget;
import com.jalnezo.widget.count.tool.CardCountToolWidget;
import com.jalnezo.widget.count.tool.ChipCountToolWidget;
import com.jalnezo.widget.quick.start.MultifunctionWidget;
import com.jalnezo.widget.random.BlockRandomWidget;
import com.jalnezo.widget.random.CardRandomWidget;
import com.jalnezo.widget.system.panel.CardSystemPanelWidget;
import com.jalnezo.widget.system.panel.SystemPanel2Widget;
import com.jalnezo.widget.target.TargetWidget;
import com.jalnezo.widget.todo.QuadrantWidget;
import com.jalnezo.widget.todo.miui.MiuiTodo4x2Widget;
import com.jalnezo.widget.todo.miui.MiuiTodo4x4Widget;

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
            MiuiTodo4x2Widget.class,
            MiuiTodo4x4Widget.class,
            QuadrantWidget.class,
            TargetWidget.class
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
