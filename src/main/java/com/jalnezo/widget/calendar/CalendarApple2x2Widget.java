/*
 * Renders a 2x2 month-calendar widget for the current month. render builds a WidgetLayout and
 * wraps each view it touches, storing every wrapper in a map keyed by view id. It then reads theme
 * values from request.config and fills in the weekday header, the two-digit month label and a
 * 7-column grid of CalendarCell items from CalendarMonthProvider, drawn through a GridAdapter.
 * createPreview returns a static image that depends on night mode, and onClick launches the
 * configured "launch" action when one is set.
 */
package com.jalnezo.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppleWidgetKind;
import unnamed.WidgetMeta;
import unnamed.WidgetConfigHelper;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.WeekLayout;
import unnamed.CalendarCell;
import unnamed.ToggleHelper;
import unnamed.ContainerView;
import unnamed.LayoutUtils;
import unnamed.TextElement;
import unnamed.CalendarHost;
import unnamed.FirstDayHelper;
import unnamed.RenderedWidget;
import unnamed.GridAdapter;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import unnamed.BackgroundColors;
import unnamed.ThemeColors;
import com.nlf.calendar.ExactDate;
import unnamed.ThemeConfig;
import unnamed.ColorHelper;
import unnamed.WidgetFactory;
import unnamed.ColorBlender;
import unnamed.IntentLauncher;
import com.nlf.calendar.Solar;
import unnamed.WidgetLayout;
import unnamed.CalendarMonthProvider;
import unnamed.CalendarCellRenderer;
import unnamed.ThemeTextSizes;
import unnamed.ThemeSizes;
import unnamed.CalendarHostView;
import unnamed.ThemeTextColors;

@WidgetMeta(
        widgetId   = 99,
        searchId   = 1099,
        widgetName = "日历#2",
        widgetDescription = "",
        tags = {"日历", "日期"},

        previewWidth = 2,
        previewHeight = 2,
        previewViewApi = Build.VERSION_CODES.N
)
@WidgetBinding(AppleWidgetKind.class)
public class CalendarApple2x2Widget extends AbstractWidget {
    // Weekday names in Sunday-first order; render treats index 0 and 6 as the weekend and colours
    // them with weekendColor.
    public static String[] weekNames = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    // Header text views in array order; render shows weekNames[(i + bias) % 7] in entry i, so this
    // array and weekNames must both have seven entries.
    public static int[] weekTextViewIds = new int[]{
        R.id.week_tv_1, R.id.week_tv_2, R.id.week_tv_3, R.id.week_tv_4, R.id.week_tv_5, R.id.week_tv_6, R.id.week_tv_7
    };

    public CalendarApple2x2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    // viewId is not checked, so a click on any view routes here; nothing happens when "launch" is
    // null or empty, because TextUtils.isEmpty covers both.
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // 自定义点击事件
        ThemeConfig config = getConfig();

        String action = config.get("launch", String.class, null);
        if (!TextUtils.isEmpty(action)) {
            IntentLauncher.launch(context, action);
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        // The preview is a fixed drawable cropped to fill the view; no live date or config is
        // used.
        ScalableImageView imageView = new ScalableImageView(request.context);
        imageView.setScalableType(ScalableType.CENTER_CROP);

        if (request.nightMode) {
            imageView.setImageResource(R.drawable.appwidget_calendar_img_preview_apple_2x2_night);
        } else {
            imageView.setImageResource(R.drawable.appwidget_calendar_img_preview_apple_2x2);
        }

        return imageView;
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        // Every wrapper below shares this one layout, and the finished layout is the
        // RenderedWidget returned at the end.
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_calendar_apple_2x2);

        // A raw map from view id to wrapper; each element created in render is put here under its
        // own id.
        HashMap children = new HashMap<>();
        final ContainerView containerRoot = new ContainerView(layout, R.id.parent_layout);
        // The shape container is obtained through linkContainer from the root wrapper and its id,
        // then registered under R.id.shape on the next line.
        CalendarHost shapeLayout = WidgetFactory.linkContainer(R.id.parent_layout, children, containerRoot, layout, R.id.shape);

        children.put(R.id.shape, shapeLayout);

        final ButtonView buttonBg = new ButtonView(layout, R.id.bg_img);
        children.put(R.id.bg_img, buttonBg);

        final WeekLayout linearWeekLayout = new WeekLayout(layout, R.id.week_layout);
        children.put(R.id.week_layout, linearWeekLayout);

        // 依次登记星期文本，最后得到月份文本
        final TextElement monthTv = WidgetFactory.linkText(R.id.week_tv_7, children,
                WidgetFactory.linkText(R.id.week_tv_6, children,
                WidgetFactory.linkText(R.id.week_tv_5, children,
                WidgetFactory.linkText(R.id.week_tv_4, children,
                WidgetFactory.linkText(R.id.week_tv_3, children,
                WidgetFactory.linkText(R.id.week_tv_2, children,
                WidgetFactory.linkText(R.id.week_tv_1, children, new TextElement(layout, R.id.week_tv_1), layout, R.id.week_tv_2), layout, R.id.week_tv_3),
                layout, R.id.week_tv_4), layout, R.id.week_tv_5), layout, R.id.week_tv_6), layout, R.id.week_tv_7), layout,
                R.id.month_tv);
        // The outermost linkText returns the month_tv element; it is put into the map here under
        // its own id.
        children.put(R.id.month_tv, monthTv);

        final CalendarHost calendarHolder = new CalendarHostView(layout, R.id.wrap_calendar);
        children.put(R.id.wrap_calendar, calendarHolder);

        // 定义初始值
        boolean showShape            = ToggleHelper.getFlag(request.config, true);
        int     textColor            = ThemeTextColors.getTextColor(request);
        // Weekend text uses the normal text colour, with its alpha capped at 153. With the default
        // of 255 the alpha becomes 153; a configured 100 stays 100.
        int     weekendColor         = ColorBlender.withAlpha(textColor, Math.min(ColorHelper.getAlpha(request.config, 255), 153));
        // Defaults passed here: weekday text 11, month text 80, month colour 0x607D8B with 26, and
        // cell background from colorAccent with 255.
        int     weekTextSize         = ThemeSizes.getSize(request.config, 11);
        int     monthTextSize        = ThemeTextSizes.getTextSize(request.config, 80);
        int     monthColor           = BackgroundColors.getColor(request.config, 0x607D8B, 26);
        int     calendarItemBgColor  = ThemeColors.getColor(request.config, request.context.getColor(R.color.colorAccent), 255);

        // 获取当前日期
        Date date = new Date();
        Calendar targetCalendar = ExactDate.fromDate(date);
        targetCalendar.setTime(date);
        // Zeroing the milliseconds leaves the calendar at whole seconds of the current time.
        targetCalendar.set(Calendar.MILLISECOND, 0);

        int year = targetCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so +1 yields 1–12 for the month label; e.g. March gives 2
        // + 1 = 3.
        int month = targetCalendar.get(Calendar.MONTH) + 1;
        int day = targetCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = targetCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = targetCalendar.get(Calendar.MINUTE);
        int second = targetCalendar.get(Calendar.SECOND);

        {
            // 背景
            buttonBg.applyBackground(request, showShape ? 1.0f : -1.0f, 0, false);

            containerRoot.setGravity(LayoutUtils.getGravity(request.config, 1));
            // With showShape false the shape view is GONE and takes no space; applyBackground on
            // the line above gets -1.0f instead of 1.0f in that case.
            shapeLayout.setVisibility(showShape ? View.VISIBLE : View.GONE);
        }

        {
            boolean weekStartsOnMonday = FirstDayHelper.isMondayFirst(request.config, false);
            // bias shifts the header by one: with Monday first, column 0 shows weekNames[1] "一"
            // and column 6 shows weekNames[0] "日"; with Sunday first, column i shows weekNames[i].
            int bias = weekStartsOnMonday ? 1 : 0;
            for (int i = 0; i < weekNames.length; i++) {
                int idx = (i + bias) % 7;
                layout.setTextViewText(weekTextViewIds[i], weekNames[idx]);
                layout.setTextViewTextSize(weekTextViewIds[i], TypedValue.COMPLEX_UNIT_DIP, weekTextSize);
                // The weekend test uses the name index, not the column, so "日" and "六" keep the
                // weekend colour wherever bias places them.
                if (idx == 0 || idx == 6) {
                    layout.setTextColor(weekTextViewIds[i], weekendColor);
                } else {
                    layout.setTextColor(weekTextViewIds[i], textColor);
                }
            }
        }

        {
            // Zero-padded to two digits, so month 3 shows as "03" and month 12 as "12".
            final String monthStr = String.format(Locale.getDefault(), "%02d", month);
            monthTv.setText(monthStr);
            monthTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, monthTextSize);
            monthTv.setTextColor(monthColor);
        }

        // 创建日历网格
        final ThemeConfig config = request.config;

        // The grid's year and month come from this separate Calendar.getInstance(), not from
        // targetCalendar above.
        final java.util.Calendar today = java.util.Calendar.getInstance();

        final List<CalendarCell> cells = new ArrayList<>();

        int todayYear = today.get(java.util.Calendar.YEAR);
        int todayMonth = today.get(java.util.Calendar.MONTH) + 1;
        CalendarMonthProvider provider = new CalendarMonthProvider();
        // The third argument is 1 for Monday-first and 0 otherwise, the same setting used for the
        // header, so grid columns line up with the weekday labels.
        List<Solar> days = provider.buildMonth(todayYear, todayMonth, FirstDayHelper.isMondayFirst(config, false) ? 1 : 0);

        for (int i = 0; i < days.size(); i ++) {
            final Solar tmpDay = days.get(i);

            CalendarCell cell;
            if (tmpDay != null) {
                // The day's calendar as epoch milliseconds, stored in the cell.
                final long dateMillis = tmpDay.getCalendar().getTime().getTime();
                final String lunarDay = provider.formatLunar(tmpDay.getYear(), tmpDay.getMonth(), tmpDay.getDay());
                // A real day gets its day number as text, its lunar label from formatLunar, its
                // millis, 0 and true.
                cell = new CalendarCell(
                    WidgetFactory.buildString(new StringBuilder(), tmpDay.getDay(), ""),
                    lunarDay,
                    dateMillis,
                    0,
                    true
                );
            } else {
                // Null entries from buildMonth become blank cells with empty text, 0 millis and
                // false, keeping the seven-column alignment.
                cell = new CalendarCell("", "", 0, 0, false);
            }
            cells.add(cell);
        }

        {
            int columns = 7;
            // Rows come from ceiling division by 7: 35 cells give 5 rows, 36 give 6, and an empty
            // list gives 0.
            int rows = cells.size() / columns;
            if (cells.size() % columns != 0) {
                rows += 1;
            }
            // The renderer reuses the weekday text size and the weekend and text colours, so day
            // numbers match the header styling.
            CalendarCellRenderer renderer = new CalendarCellRenderer(this, weekTextSize, calendarItemBgColor, weekendColor, textColor);
            GridAdapter adapter = new GridAdapter(this, renderer, columns, rows);
            adapter.setItems(cells);

            // The holder's children are cleared before the adapter is added under the holder's own
            // view id.
            calendarHolder.clearChildren ();
            calendarHolder.layout.addView(calendarHolder.viewId, adapter);
        }

        containerRoot.setClickIntent(defaultIntent());

        // In preview the root gets a bare Intent, replacing the default intent set just above.
        if (isPreview()) {
            Intent intent = new Intent();
            containerRoot.layout.setClickIntent(containerRoot.viewId, intent);
        } else {
            // Outside preview, the default intent stays on the root only when no launch target is
            // configured; otherwise the root gets a bare Intent.
            if (TextUtils.isEmpty(WidgetConfigHelper.getLaunchTarget(request))) {
                containerRoot.setClickIntent(defaultIntent());

            } else {
                Intent intent = new Intent();
                containerRoot.layout.setClickIntent(containerRoot.viewId, intent);
            }

        }

        return layout;
    }
}
