/*
 * Keeps the fixed list of widget classes and turns it into WidgetInfo descriptions on demand. all
 * builds a fresh WidgetInfo for every listed class on each call and keeps the enabled ones in list
 * order, and get scans that result for a widgetId. Nothing is cached, so every lookup repeats the
 * whole construction. A class shows up in all() only if it is listed in WIDGETS and its metadata
 * is enabled.
 */
package unnamed;

import com.jalnezo.widget.mihoyo.GenshinDailyNote4x2Widget;
import com.jalnezo.widget.music.CardMusicWidget;
import com.jalnezo.widget.music.MusicWidget;
import com.jalnezo.widget.music.SquareMusicWidget;
import com.jalnezo.widget.music.StandardMusicWidget;
import com.jalnezo.widget.mihoyo.RpgDailyNote4x2Widget;
import com.jalnezo.widget.notification.box.NotificationBoxWidget;
import com.jalnezo.widget.usage.stats.UsageStats109Widget;
import com.jalnezo.widget.weather.CardWeatherWidget;
import com.jalnezo.widget.weather.ChipWeatherWidget;
import com.jalnezo.widget.weather.ClockWeatherWidget1;
import com.jalnezo.widget.weather.ClockWeatherWidget2;
import com.jalnezo.widget.chat.ChatWidget;
import com.jalnezo.widget.news.CardAllInOneHotWidget;
import com.jalnezo.widget.news.CardBaiduHotWidget;
import com.jalnezo.widget.news.CardWorldCupWidget;
import com.jalnezo.widget.news.DoubanMovWidget;
import com.jalnezo.widget.today.on.history.TodayOnHistoryWidget;
import com.jalnezo.widget.target.TargetWidget;
import com.jalnezo.widget.todo.QuadrantWidget;
import com.jalnezo.widget.todo.miui.MiuiTodo4x2Widget;
import com.jalnezo.widget.todo.miui.MiuiTodo4x4Widget;
import com.jalnezo.widget.calendar.Calendar1Style2x2Widget;
import com.jalnezo.widget.calendar.Calendar2x2Widget;
import com.jalnezo.widget.calendar.Calendar4x2Widget;
import com.jalnezo.widget.calendar.CalendarApple2x2Widget;
import com.jalnezo.widget.calendar.CalendarHolidayWidget;
import com.jalnezo.widget.calendar.CalendarLunar2x2Widget;
import com.jalnezo.widget.calendar.CalendarPure4x2Widget;
import com.jalnezo.widget.clock.AnalogClock73Widget;
import com.jalnezo.widget.clock.Android12Clock1Widget;
import com.jalnezo.widget.clock.Android12Clock2Widget;
import com.jalnezo.widget.clock.Clock2222Widget;
import com.jalnezo.widget.clock.CreativeWidget102;
import com.jalnezo.widget.clock.MonthWidthTimeClockWidget;
import com.jalnezo.widget.clock.WeekClockWidget;
import com.jalnezo.widget.stardewvalley.StardewvalleyCircleClockWidget;
import com.jalnezo.widget.stardewvalley.StardewvalleyGoldClock104Widget;
import com.jalnezo.widget.stardewvalley.StardewvalleyPanel105Widget;
import com.jalnezo.widget.battery.BlockBatteryWidget;
import com.jalnezo.widget.battery.CardBatteryWidget;
import com.jalnezo.widget.chronometer.CardChronometerWidget;
import com.jalnezo.widget.chronometer.minu.MiuiChronometer2x2Widget;
import com.jalnezo.widget.check.in.CheckInWidget;
import com.jalnezo.widget.app.box.AppBoxWidget;
import com.jalnezo.widget.app.box.GridAppBoxWidget;
import com.jalnezo.widget.clipboard.ListClipboardWidget;
import com.jalnezo.widget.count.tool.BlockCountToolWidget;
import com.jalnezo.widget.count.tool.CardCountToolWidget;
import com.jalnezo.widget.count.tool.ChipCountToolWidget;
import com.jalnezo.widget.quick.start.MultifunctionWidget;
import com.jalnezo.widget.quick.start.AlipayQuickStart2x1Widget;
import com.jalnezo.widget.quick.start.AlipayQuickStart2x2Widget;
import com.jalnezo.widget.quick.start.GridQuickStartWidget;
import com.jalnezo.widget.quick.start.ListQuickStartWidget;
import com.jalnezo.widget.quick.start.UpWalletQuickStart2x1Widget;
import com.jalnezo.widget.quick.start.UpWalletQuickStart2x2Widget;
import com.jalnezo.widget.random.BlockRandomWidget;
import com.jalnezo.widget.random.CardRandomWidget;
import com.jalnezo.widget.system.panel.CardSystemPanelWidget;
import com.jalnezo.widget.system.panel.SystemPanel2Widget;
import com.jalnezo.widget.time.AnniversaryTimeWidget;
import com.jalnezo.widget.time.BirthdayCountTimeWidget;
import com.jalnezo.widget.time.BlockTimeWidget;
import com.jalnezo.widget.time.BubbleTimeWidget;
import com.jalnezo.widget.picture.PictureWidget;
import com.jalnezo.widget.picture.SinglePictureWidget;
import com.jalnezo.widget.picture.miui.MiuiPicture2x2Widget;
import com.jalnezo.widget.picture.miui.MiuiPicture4x2Widget;
import com.jalnezo.widget.picture.miui.MiuiPicture4x4Widget;
import com.jalnezo.widget.pr.site.logo.PrSiteLogoWidget;
import com.jalnezo.widget.random.BlockRandomWidget;
import com.jalnezo.widget.random.CardRandomWidget;
import com.jalnezo.widget.webview.WebViewWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every widget type the app offers.
 */
public final class WidgetRegistry {
    /**
     * Arrays.asList gives a fixed-size list backed by the array: add and remove throw
     * UnsupportedOperationException, so types are added by editing this literal. The order here is
     * the order all() returns and the order in which get meets classes that share a widgetId.
     */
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
            AppBoxWidget.class,
            GridAppBoxWidget.class,
            GridQuickStartWidget.class,
            ListQuickStartWidget.class,
            AlipayQuickStart2x1Widget.class,
            AlipayQuickStart2x2Widget.class,
            UpWalletQuickStart2x1Widget.class,
            UpWalletQuickStart2x2Widget.class,
            PictureWidget.class,
            SinglePictureWidget.class,
            MiuiPicture2x2Widget.class,
            MiuiPicture4x2Widget.class,
            MiuiPicture4x4Widget.class,
            PrSiteLogoWidget.class,
            WebViewWidget.class,
            AnalogClock73Widget.class,
            Android12Clock1Widget.class,
            Android12Clock2Widget.class,
            Clock2222Widget.class,
            CreativeWidget102.class,
            MonthWidthTimeClockWidget.class,
            StardewvalleyCircleClockWidget.class,
            StardewvalleyGoldClock104Widget.class,
            StardewvalleyPanel105Widget.class,
            WeekClockWidget.class,
            Calendar1Style2x2Widget.class,
            Calendar2x2Widget.class,
            Calendar4x2Widget.class,
            CalendarApple2x2Widget.class,
            CalendarHolidayWidget.class,
            CalendarLunar2x2Widget.class,
            CalendarPure4x2Widget.class,
            MiuiTodo4x2Widget.class,
            MiuiTodo4x4Widget.class,
            QuadrantWidget.class,
            TargetWidget.class,
            CardAllInOneHotWidget.class,
            CardBaiduHotWidget.class,
            CardWorldCupWidget.class,
            DoubanMovWidget.class,
            TodayOnHistoryWidget.class,
            ChatWidget.class,
            CardWeatherWidget.class,
            ChipWeatherWidget.class,
            ClockWeatherWidget1.class,
            ClockWeatherWidget2.class,
            NotificationBoxWidget.class,
            UsageStats109Widget.class,
            CardMusicWidget.class,
            GenshinDailyNote4x2Widget.class,
            MusicWidget.class,
            RpgDailyNote4x2Widget.class,
            SquareMusicWidget.class,
            StandardMusicWidget.class
    );

    /** The types that are enabled, in the order above. */
    public static List<WidgetInfo> all() {
        // A new list on every call, so callers may change the result without touching WIDGETS.
        List<WidgetInfo> infos = new ArrayList<>();
        // Walks WIDGETS in declaration order; if the first two classes were enabled and the third
        // disabled, the result would hold the first two in that order and nothing for the third.
        for (Class<? extends AbstractWidget> type : WIDGETS) {
            // If building a WidgetInfo throws for any class, the exception leaves all() and no
            // list is returned, not just that entry.
            WidgetInfo info = new WidgetInfo(type);
            // Disabled types are skipped here, so get returns null for their widgetId just as for
            // an unknown id.
            if (info.meta.enable()) {
                infos.add(info);
            }
        }
        // The result may be empty if every class is disabled; get then always returns null.
        return infos;
    }

    /** The type of widgetId, or null. */
    public static WidgetInfo get(int widgetId) {
        // Rebuilds the enabled list on every lookup, one WidgetInfo per listed class, so the cost
        // grows with WIDGETS. The first entry whose widgetId equals the argument wins, so of two
        // classes sharing an id the earlier one in WIDGETS is always returned.
        for (WidgetInfo info : all()) {
            if (info.meta.widgetId() == widgetId) {
                return info;
            }
        }
        // Null covers both an id that no listed class declares and one whose class is disabled;
        // callers must check for it.
        return null;
    }
}
