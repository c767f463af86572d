/*
 * Renders a 4x2 holiday-calendar widget. It shows a weekday header, a grid of the current month
 * and the month number, plus one of two side panels chosen by config "boolean_2": a lunar panel
 * with a weekday emoji and lunar date text, or a holiday panel with upcoming entries from
 * HolidayRepository. render creates wrappers for each view and stores them in a map keyed by view
 * id, then fills them from request.config. onAttach registers dateChangedReceiver for date-change
 * broadcasts so the widget calls refresh when the day rolls over, and onDetach unregisters the
 * same listener instance. Clicks on calendar_layout launch the configured "launch" action.
 */
package com.jalnezo.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.nlf.calendar.util.LunarUtil;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import unnamed.WidgetMeta;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.HolidayWidgetKind;
import unnamed.WeekLayout;
import unnamed.CalendarCell;
import unnamed.DateTextElement;
import unnamed.ReceiverRegistry;
import unnamed.TextElement;
import unnamed.HolidayToggleHelper;
import unnamed.CalendarHost;
import unnamed.FirstDayHelper;
import unnamed.RenderedWidget;
import unnamed.GridAdapter;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import unnamed.ThemeColors;
import com.nlf.calendar.ExactDate;
import unnamed.HolidayCard;
import unnamed.ThemeConfig;
import com.nlf.calendar.Lunar;
import unnamed.HolidayCountDown;
import unnamed.WidgetFactory;
import unnamed.IntentLauncher;
import com.nlf.calendar.Solar;
import unnamed.WidgetLayout;
import unnamed.CalendarMonthProvider;
import unnamed.HolidayCellRenderer;
import unnamed.ThemeTextSizes;
import unnamed.ThemeSizes;
import unnamed.ThemeAccent;
import unnamed.CalendarHostView;
import unnamed.HolidayRepository;
import unnamed.ThemeTextColors;

/**
 * 卡片
 */
@WidgetMeta(
        widgetId   = 61,
        searchId   = 1061,
        widgetName = "日历",
        widgetDescription = "",
        tags = {"日历", "节日", "假期"},
        previewWidth = 4,
        previewHeight = 2,
        previewViewApi = Build.VERSION_CODES.N
)
@WidgetBinding(HolidayWidgetKind.class)
public class CalendarHolidayWidget extends AbstractWidget {

    // Weekday names in Sunday-first order, shown in column i as weekNames[(i + bias) % 7].
    public static String[] weekNames = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    public static int[] weekTextViewIds = new int[]{
            R.id.week_tv_1, R.id.week_tv_2, R.id.week_tv_3, R.id.week_tv_4, R.id.week_tv_5, R.id.week_tv_6, R.id.week_tv_7
    };

    // Indexed by DAY_OF_WEEK - 1: Calendar.SUNDAY (1) picks the first entry, img_week_7_emoji, and
    // MONDAY (2) picks img_week_1_emoji.
    public static int[] weekEmojiIds = new int[]{
            R.drawable.img_week_7_emoji, R.drawable.img_week_1_emoji, R.drawable.img_week_2_emoji, R.drawable.img_week_3_emoji, R.drawable.img_week_4_emoji, R.drawable.img_week_5_emoji, R.drawable.img_week_6_emoji
    };

    // This single field instance is passed to both register and unregister, so detaching removes
    // exactly what attaching added.
    public final ReceiverRegistry.Listener dateChangedReceiver = new ReceiverRegistry.Listener() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again inside the listener, so only a date-change intent
            // triggers a refresh.
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                refresh();
            }
        }
    };

    public CalendarHolidayWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        ThemeConfig config = getConfig();

        // Only clicks on calendar_layout launch the action; other view ids do nothing.
        if (viewId == R.id.calendar_layout) {

            String action = config.get("launch", String.class, null);
            if (!TextUtils.isEmpty(action)) {
                IntentLauncher.launch(context, action);
            }
        }
    }

    // config is not used; the receiver is registered through the shared ReceiverRegistry.instance.
    @Override
    public void onAttach(ThemeConfig config) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        ReceiverRegistry.instance.register(intentFilter, dateChangedReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // super.onDetach runs first, and then the date listener is removed from the registry.
        ReceiverRegistry.instance.unregister(dateChangedReceiver);
    }

    @Override
    public View createPreview(RenderRequest request) {
        // The preview view is built from UsageStatsUtils.getContext() rather than request.context,
        // and it shows a fixed drawable chosen by night mode.
        ImageView imageView = new ImageView(UsageStatsUtils.getContext());

        if (request.nightMode) {
            imageView.setImageResource(R.drawable.appwidget_calendar_holiday_preview_night);
        } else {
            imageView.setImageResource(R.drawable.appwidget_calendar_holiday_preview);
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return imageView;
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig config = request.config;
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_calendar_holiday_card);

        // 加载布局
        HashMap children = new HashMap<>();

        final CalendarHost parentLayout = new CalendarHostView(layout, R.id.parent_layout);
        children.put(R.id.parent_layout, parentLayout);

        final ButtonView buttonBg = new ButtonView(layout, R.id.bg_img);
        children.put(R.id.bg_img, buttonBg);

        // calendar_layout is a WeekLayout held as a CalendarHost; its view id is the one onClick
        // reacts to.
        final CalendarHost calendarLayout = new WeekLayout(layout, R.id.calendar_layout);
        children.put(R.id.calendar_layout, calendarLayout);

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
        children.put(R.id.month_tv, monthTv);

        final CalendarHost calendarHolder = new CalendarHostView(layout, R.id.wrap_calendar);
        children.put(R.id.wrap_calendar, calendarHolder);

        final CalendarHost lunarInfoLayout = new WeekLayout(layout, R.id.lunar_info_layout);
        children.put(R.id.lunar_info_layout, lunarInfoLayout);

        final ButtonView emojiImg = new ButtonView(layout, R.id.emoji_img);
        children.put(R.id.emoji_img, emojiImg);

        final TextElement dateTv = new DateTextElement(layout, R.id.date_tv);
        children.put(R.id.date_tv, dateTv);

        final TextElement dateDetailTv = new TextElement(layout, R.id.date_detail_tv);
        children.put(R.id.date_detail_tv, dateDetailTv);

        final CalendarHost holidayInfoLayout = new WeekLayout(layout, R.id.holiday_info_layout);
        children.put(R.id.holiday_info_layout, holidayInfoLayout);

        final TextElement holidayTitleTv = new TextElement(layout, R.id.holiday_title_tv);
        children.put(R.id.holiday_title_tv, holidayTitleTv);

        final CalendarHost holidayInfoContextLayout = new WeekLayout(layout, R.id.holiday_info_context_layout);
        children.put(R.id.holiday_info_context_layout, holidayInfoContextLayout);

        // The background is bound before any content is filled in.
        buttonBg.bindBackground(request);

        // Defaults: padding flag true, text size 14, cell text size 8, month top margin 70 and
        // month colour 0x607D8B with 51.
        boolean hasPadding = HolidayToggleHelper.getFlag(config, true);
        int textSize = ThemeTextSizes.getTextSize(config, 14);
        int calTextSize = ThemeAccent.getSize(config, 8);
        int textColor = ThemeTextColors.getTextColor(request);
        int paddingDp = ThemeAccent.getAccentValue(config, 70);
        int monthTvColor = ThemeColors.getColor(config, 0x607D8B, 51);

        // 观察日历周第一天
        boolean weekStartsOnMonday = FirstDayHelper.isMondayFirst(config, false);
        // bias 1 starts the header at "一"; the same Monday-first setting is read again for
        // buildMonth so header and grid agree.
        int bias = weekStartsOnMonday ? 1 : 0;

        {
            // Every header label gets the plain text colour; this loop sets no weekend colour and
            // no text size.
            for (int i = 0; i < weekNames.length; i ++) {
                final int idx = (i + bias) % 7;

                layout.setTextViewText(weekTextViewIds[i], weekNames[idx]);
                layout.setTextColor(weekTextViewIds[i], textColor);
            }
        }

        // 获取当前日期
        final java.util.Calendar today = java.util.Calendar.getInstance();

        // 创建日历项
        final List<CalendarCell> cells = new ArrayList<>();

        final int todayYear = today.get(java.util.Calendar.YEAR);
        final int todayMonth = today.get(java.util.Calendar.MONTH) + 1;

        CalendarMonthProvider provider = new CalendarMonthProvider();
        // Entries may be null; those become blank cells below, so the first day lands in its
        // weekday column.
        final List<Solar> days = provider.buildMonth(todayYear, todayMonth, FirstDayHelper.isMondayFirst(config, false) ? 1 : 0);

        for (int i = 0; i < days.size(); i ++) {
            final Solar day = days.get(i);

            CalendarCell cell;
            // A real day gets its day number, lunar label, epoch millis, 0 and true; a padding
            // entry gets empty text, 0 millis and false.
            if (day != null) {
                final long dateMillis = day.getCalendar().getTime().getTime();
                final String lunarDay = provider.formatLunar(day.getYear(), day.getMonth(), day.getDay());
                cell = new CalendarCell(
                        WidgetFactory.buildString(new StringBuilder(), day.getDay(), ""),
                        lunarDay,
                        dateMillis,
                        0,
                        true
                );
            } else {
                cell = new CalendarCell("", "", 0, 0, false);
            }

            cells.add(cell);
        }

        {
            int columns = 7;
            // Ceiling division by 7, e.g. 31 cells give 4 rows plus 1 for the remainder, so 5
            // rows.
            int rows = cells.size() / columns;
            if (cells.size() % columns != 0) {
                rows += 1;
            }
            // HolidayCellRenderer receives the whole config along with the text colour, the text
            // size, the cell text size and the padding flag.
            HolidayCellRenderer renderer = new HolidayCellRenderer(this, textColor, textSize, calTextSize, hasPadding, config);
            GridAdapter adapter = new GridAdapter(this, renderer, columns, rows);
            adapter.setItems(cells);

            // The holder's children are cleared before the new adapter is added under its view id.
            calendarHolder.clearChildren ();
            calendarHolder.layout.addView(calendarHolder.viewId, adapter);
        }

        // 显示月份
        Date date = new Date();
        // The time zone taken here is reused for weekCalendar below, so the emoji weekday uses the
        // same zone as the month label.
        TimeZone zone = ExactDate.fromDate(date).getTimeZone();
        Calendar targetCalendar = ExactDate.fromDate(date);
        targetCalendar.setTime(date);
        targetCalendar.set(Calendar.MILLISECOND, 0);

        int year1 = targetCalendar.get(Calendar.YEAR);
        // Zero-based month plus one, shown unpadded, e.g. 3 rather than "03".
        int month1 = targetCalendar.get(Calendar.MONTH) + 1;
        int day1 = targetCalendar.get(Calendar.DAY_OF_MONTH);
        int hour1 = targetCalendar.get(Calendar.HOUR_OF_DAY);
        int minute1 = targetCalendar.get(Calendar.MINUTE);
        int second1 = targetCalendar.get(Calendar.SECOND);

        {
            // The month label is pushed down by paddingDp (default 70) as a top margin.
            monthTv.setTopMargin(paddingDp);
            monthTv.setTextColor(monthTvColor);
            monthTv.setText(String.valueOf(month1));
        }

        // Defaults to false, so the holiday panel is shown unless "boolean_2" is set.
        boolean lunarShow = config.get("boolean_2", boolean.class, Boolean.FALSE);
        if (lunarShow) {
            lunarInfoLayout.setVisibility(View.VISIBLE);
            holidayInfoLayout.setVisibility(View.GONE);

            // 星期
            {
                Date weekDate = new Date();
                Calendar weekCalendar = Calendar.getInstance(zone);
                weekCalendar.setTime(weekDate);
                weekCalendar.set(Calendar.MILLISECOND, 0);
                weekCalendar.get(Calendar.YEAR);
                weekCalendar.get(Calendar.MONTH);
                weekCalendar.get(Calendar.DAY_OF_MONTH);
                weekCalendar.get(Calendar.HOUR_OF_DAY);
                weekCalendar.get(Calendar.MINUTE);
                weekCalendar.get(Calendar.SECOND);
                // DAY_OF_WEEK runs 1–7, so subtracting 1 gives a valid index 0–6 into
                // weekEmojiIds.
                int emoji = weekEmojiIds[weekCalendar.get(Calendar.DAY_OF_WEEK) - 1];
                emojiImg.setBackgroundResource(emoji);
            }

            // 显示当前日期
            {
                // The text has two lines: "<lunar month>月<lunar day>", then the year's stem and
                // branch from LunarUtil.GAN and ZHI with "年 " and the day in Chinese.
                Lunar formatter = new Lunar(new Date());
                dateDetailTv.setTextColor(textColor);
                dateDetailTv.setText(formatter.getMonth() + "月" + formatter.getDay() + "\n"
                        + LunarUtil.GAN[formatter.getYearGanIndex() + 1] + LunarUtil.ZHI[formatter.getYearZhiIndex() + 1] + "年 "
                        + formatter.getDayInChinese());

                // Only the colour of dateTv is set here; this method gives it no text.
                dateTv.setTextColor(textColor);
            }

        } else {
            lunarInfoLayout.setVisibility(View.GONE);
            holidayInfoLayout.setVisibility(View.VISIBLE);

            // Old cards are cleared first, so each render adds a fresh set.
            holidayInfoContextLayout.clearChildren();

            // 显示近期的节日
            {
                holidayTitleTv.setTextColor(textColor);

                final HolidayRepository repository = new HolidayRepository();
                final List<HolidayCountDown> countDownList = repository.loadUpcoming();

                // empty is the number of blank placeholder cards added after the real ones.
                int empty;

                // With no upcoming holidays, one notice card is added and empty is 3, so this case
                // ends with four cards: the notice and three blanks.
                if (countDownList.isEmpty()) {
                    HolidayCard card = HolidayCard.create(this);
                    card.background.setTint(0xFFF44336);

                    card.titleText.layout.setTextViewText(card.titleText.viewId, "今年已无假期");
                    card.titleText.setTextColor(textColor);
                    card.subtitleText.layout.setTextViewText(card.subtitleText.viewId, "期待新的一年");
                    card.subtitleText.setTextColor(textColor);

                    card.dateText.setVisibility(View.GONE);
                    card.tagText.setVisibility(View.GONE);

                    holidayInfoContextLayout.addChild(card.root);

                    empty = 3;

                } else {

                    // At most three holidays are shown, and the rest is padded to three: 5 entries
                    // give empty 0 and show 3; 2 entries give empty 1, so 2 cards plus 1 blank.
                    empty = countDownList.size() > 3 ? 0 : (3 - countDownList.size());
                    for(int i = 0; i < 3 - empty; i ++) {
                        final HolidayCountDown countDown = countDownList.get(i);

                        HolidayCard card = HolidayCard.create(this);
                        card.background.setTint(0xFFF44336);

                        card.titleText.setText (countDown.holiday.name);
                        card.titleText.setTextColor(textColor);
                        card.subtitleText.setText (countDown.holiday.date);
                        card.subtitleText.setTextColor(textColor);

                        // The countdown value is turned into text by string concatenation.
                        card.dateText.setText ("" + countDown.countDown);
                        card.dateText.setTextColor(textColor);
                        card.dateText.setVisibility(View.VISIBLE);

                        card.tagText.setTextColor(textColor);
                        card.tagText.setVisibility(View.VISIBLE);

                        holidayInfoContextLayout.addChild(card.root);
                    }
                }

                // Blank cards come straight from HolidayCard.create with no text, tint or
                // visibility set.
                for(int i = 0; i < empty; i ++) {
                    HolidayCard card = HolidayCard.create(this);
                    holidayInfoContextLayout.addChild(card.root);
                }
            }
        }

        // In preview, an empty Intent is attached to parent_layout through attachClickIntent, and
        // the intent it returns is set on calendar_layout.
        if (isPreview()) {
            Intent nativeIntent = new Intent();
            Intent parentIntent = WidgetFactory.attachClickIntent(parentLayout.layout, parentLayout.viewId, nativeIntent);
            calendarLayout.layout.setClickIntent(calendarLayout.viewId, parentIntent);
        } else {
            // Outside preview, the parent gets the default intent and calendar_layout gets a bare
            // Intent.
            parentLayout.setClickIntent(defaultIntent());

            Intent intent = new Intent();
            calendarLayout.layout.setClickIntent(calendarLayout.viewId, intent);
        }

        return layout;
    }
}
