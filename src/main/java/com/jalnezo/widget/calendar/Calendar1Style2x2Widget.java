/*
 * Renders a 2x2 month-calendar widget with a month title, a lunar-date and year line, seven
 * weekday labels and a grid of day cells showing solar and lunar text, plus buttons for the
 * previous, next and current month. The shown month is kept in prefs under "year" and a zero-based
 * "month", the same numbering as Calendar.MONTH. onClick rewrites those keys and calls refresh(),
 * and render reads them back through currentYearMonth(), which falls back to today's month when
 * they are unset. render builds its elements into a WidgetLayout, applies the theme colours and
 * sizes from the request config, fills a seven-column GridAdapter with CalendarCell items and
 * wires the click intents.
 */
package com.jalnezo.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import unnamed.WidgetMeta;
import unnamed.WidgetConfigHelper;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.WeekLayout;
import unnamed.CalendarCell;
import unnamed.ContainerView;
import unnamed.TextElement;
import unnamed.CalendarHost;
import unnamed.FirstDayHelper;
import unnamed.RenderedWidget;
import unnamed.GridAdapter;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import unnamed.ThemeColors;
import com.nlf.calendar.ExactDate;
import com.nlf.calendar.Lunar;
import unnamed.CalendarCellViewFactory;
import unnamed.ColorHelper;
import unnamed.WidgetFactory;
import unnamed.ColorBlender;
import unnamed.IntentLauncher;
import com.nlf.calendar.Solar;
import unnamed.WidgetLayout;
import unnamed.CalendarMonthProvider;
import unnamed.ThemeTextSizes;
import unnamed.WidgetReceiver;
import unnamed.ThemeSizes;
import unnamed.CalendarHostView;
import unnamed.ThemeAccent;
import unnamed.ThemeTextColors;

@WidgetMeta(
        widgetId = 115,
        widgetName = "日历#3",
        widgetDescription = "",
        previewWidth = 2,
        previewHeight = 2,
        previewViewApi = Build.VERSION_CODES.N,
        tags = {"日历", "日期"},
        searchId = 1115
)
@WidgetBinding(WidgetReceiver.class)
public class Calendar1Style2x2Widget extends AbstractWidget {
    // render reads these through index (i + offset) % 7 and dims the labels at indices 0 and 6.
    public static String[] weekDayLabels = {"日","一","二","三","四","五","六"};
    // Header cell ids in left-to-right column order, so column i shows weekDayLabels[(i + offset)
    // % 7].
    public static int[] weekTextViewIds = {
            R.id.week_tv_1, R.id.week_tv_2, R.id.week_tv_3, R.id.week_tv_4, R.id.week_tv_5, R.id.week_tv_6, R.id.week_tv_7
    };
    public Calendar1Style2x2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        if (viewId == R.id.pre_btn) {
            Calendar cal = Calendar.getInstance();
            // Day 10 exists in every month, so the later set(MONTH) cannot roll over. On the 31st,
            // setting month 3 would give May 1 under lenient rules, and the step back would then
            // land on April instead of March.
            cal.set(Calendar.DAY_OF_MONTH, 10);
            int year = prefs.getInt("year", cal.get(Calendar.YEAR));
            int month = prefs.getInt("month", cal.get(Calendar.MONTH));
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            // add carries across years, so year 2024 with month 0 becomes year 2023 with month 11.
            cal.add(Calendar.MONTH, -1);
            prefs.putInt("year", cal.get(Calendar.YEAR));
            prefs.putInt("month", cal.get(Calendar.MONTH));
            refresh();
        } else if (viewId == R.id.next_btn) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, 10);
            int year = prefs.getInt("year", cal.get(Calendar.YEAR));
            int month = prefs.getInt("month", cal.get(Calendar.MONTH));
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            // add carries across years, so month 11 plus one becomes month 0 of the next year.
            cal.add(Calendar.MONTH, 1);
            prefs.putInt("year", cal.get(Calendar.YEAR));
            prefs.putInt("month", cal.get(Calendar.MONTH));
            refresh();
        } else if (viewId == R.id.cur_btn) {
            // Stores the real current month. render then hides cur_btn because the shown month
            // matches today.
            Calendar cal = Calendar.getInstance();
            prefs.putInt("year", cal.get(Calendar.YEAR));
            prefs.putInt("month", cal.get(Calendar.MONTH));
            refresh();
        } else {
            // Clicks on any other view open the configured "launch" target. A null or empty target
            // does nothing.
            String launchTarget = getConfig().get("launch", String.class, null);
            if (!TextUtils.isEmpty(launchTarget)) {
                IntentLauncher.launch(context, launchTarget);
            }
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        // The preview is a static picture that is center-cropped to the preview size, with the
        // image chosen by night mode.
        ScalableImageView imageView = new ScalableImageView(request.context);
        imageView.setScalableType(ScalableType.CENTER_CROP);
        if (request.nightMode) {
            imageView.setImageResource(R.drawable.appwidget_calendar_img_preview_1_style_2x2_night);
        } else {
            imageView.setImageResource(R.drawable.appwidget_calendar_img_preview_1_style_2x2);
        }
        return imageView;
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_calendar_style_1_2x2);
        // Each element is stored in views under its view id. The WidgetFactory helpers receive
        // this map together with the preceding element and its id.
        HashMap views = new HashMap<>();
        ContainerView parentLayoutView = new ContainerView(layout, R.id.parent_layout);
        ButtonView bgImg = WidgetFactory.createButton(R.id.parent_layout, views, parentLayoutView, layout, R.id.bg_img);
        views.put(R.id.bg_img, bgImg);
        ContainerView actionLayout = new ContainerView(layout, R.id.action_layout);
        views.put(R.id.action_layout, actionLayout);
        TextElement monthTv = new TextElement(layout, R.id.month_tv);
        TextElement extraTv = WidgetFactory.createText(R.id.month_tv, views, monthTv, layout, R.id.extra_tv);
        views.put(R.id.extra_tv, extraTv);
        ButtonView preBtn = new ButtonView(layout, R.id.pre_btn);
        views.put(R.id.pre_btn, preBtn);
        ButtonView curBtn = new ButtonView(layout, R.id.cur_btn);
        views.put(R.id.cur_btn, curBtn);
        ButtonView nextBtn = new ButtonView(layout, R.id.next_btn);
        views.put(R.id.next_btn, nextBtn);
        WeekLayout weekLayout = new WeekLayout(layout, R.id.week_layout);
        views.put(R.id.week_layout, weekLayout);
        // The chain creates week_tv_1 through week_tv_7 in turn. week1 ends up holding the seventh
        // element, which is stored explicitly below.
        TextElement week1 = new TextElement(layout, R.id.week_tv_1);
        week1 = WidgetFactory.createText(R.id.week_tv_1, views, week1, layout, R.id.week_tv_2);
        week1 = WidgetFactory.createText(R.id.week_tv_2, views, week1, layout, R.id.week_tv_3);
        week1 = WidgetFactory.createText(R.id.week_tv_3, views, week1, layout, R.id.week_tv_4);
        week1 = WidgetFactory.createText(R.id.week_tv_4, views, week1, layout, R.id.week_tv_5);
        week1 = WidgetFactory.createText(R.id.week_tv_5, views, week1, layout, R.id.week_tv_6);
        week1 = WidgetFactory.createText(R.id.week_tv_6, views, week1, layout, R.id.week_tv_7);
        views.put(R.id.week_tv_7, week1);
        CalendarHost calendarHost = new CalendarHostView(layout, R.id.wrap_calendar);
        views.put(R.id.wrap_calendar, calendarHost);
        int textColor = ThemeTextColors.getTextColor(request);
        int alpha = ColorHelper.getAlpha(request.config, 255);
        // The alpha for the blend is capped at 153. For example, a config alpha of 255 blends at
        // 153 and an alpha of 100 blends at 100. The result dims the weekend labels and is also
        // passed to the cell factory.
        int dimTextColor = ColorBlender.blend(textColor, Math.min(alpha, 153));
        int lunarSize = ThemeSizes.getSize(request.config, 11);
        int monthSize = ThemeTextSizes.titleSize(request.config, 18);
        // With the default lunarSize of 11, this gives 6.
        int currentDaySize =lunarSize - 5;
        int weekSize = ThemeAccent.getSize(request.config, 8);
        int todayColor = ThemeColors.applyAlpha(request.config, request.context.getColor(R.color.colorAccent), 255);
        bgImg.bindBackground(request);
        monthTv.setTextColor(textColor);
        monthTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, monthSize);
        extraTv.setTextColor(textColor);
        extraTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, weekSize);
        Bundle bundle1 = currentYearMonth();
        // The stored month is zero-based, so a stored 11 shows as 12 and is passed on as 12.
        int month = bundle1.getInt("month") + 1;
        int year = bundle1.getInt("year");
        // The 10th of the shown month supplies the lunar text printed above the year.
        Calendar calendar = ExactDate.fromYmdHms(year,month,10,0,0,0);
        monthTv.setText(month + context.getString(R.string.month));
        Lunar formatter = new Lunar(calendar.getTime());
        String dateStr = formatter.toString();
        extraTv.setText(dateStr + "\n" + year + context.getString(R.string.year));
        preBtn.setTint(textColor);
        preBtn.setBackgroundAlpha(alpha);
        curBtn.setTint(textColor);
        curBtn.setBackgroundAlpha(alpha);
        nextBtn.setTint(textColor);
        nextBtn.setBackgroundAlpha(alpha);
        Date today = new Date();
        Calendar todayCal = ExactDate.fromDate(today);
        todayCal.setTime(today);
        todayCal.set(Calendar.MILLISECOND, 0);
        int todayYear = todayCal.get(Calendar.YEAR);
        int todayMonth = todayCal.get(Calendar.MONTH) + 1;
        int todayDay = todayCal.get(Calendar.DAY_OF_MONTH);
        int todayHour = todayCal.get(Calendar.HOUR_OF_DAY);
        int todayMin = todayCal.get(Calendar.MINUTE);
        int todaySec = todayCal.get(Calendar.SECOND);
        // Both sides are one-based here. cur_btn only appears when another month is shown.
        if (todayYear == year && todayMonth == month) {
            curBtn.setVisibility(View.GONE);
        } else {
            curBtn.setVisibility(View.VISIBLE);
        }
        boolean isMondayFirst = FirstDayHelper.isMondayFirst(request.config, false);
        for (int i = 0; i < 7; i++) {
            // When weeks start on Monday, i=0 maps to index 1 and i=6 maps to index 0, so the
            // label at index 0 moves to the last column.
            int index = (i + (isMondayFirst ? 1 : 0)) % 7;
            layout.setTextViewText(weekTextViewIds[i], weekDayLabels[index]);
            layout.setTextViewTextSize(weekTextViewIds[i], TypedValue.COMPLEX_UNIT_DIP, lunarSize);
            // The check uses the label index rather than the column, so the same two labels stay
            // dimmed whichever day starts the week.
            if (index == 0 || index == 6) {
                layout.setTextColor(weekTextViewIds[i], dimTextColor);
            } else {
                layout.setTextColor(weekTextViewIds[i], textColor);
            }
        }
        List<CalendarCell> days = new ArrayList<>();
        // This reads prefs a second time. It gives the same year and month as bundle1 unless prefs
        // change in between.
        Bundle bundle = currentYearMonth();
        int yr = bundle.getInt("year");
        int mon = bundle.getInt("month");
        CalendarMonthProvider provider = new CalendarMonthProvider();
        // The month is converted to one-based, and the third argument is 1 for Monday-first weeks
        // and 0 otherwise. Null entries in the result are filler slots outside the month.
        List<Solar> monthDays = provider.getMonthDays(yr, mon + 1, isMondayFirst ? 1 : 0);
        for (int i = 0; i < monthDays.size(); i++) {
            Solar dayObj = monthDays.get(i);
            CalendarCell cell;
            // A real day carries its epoch millis, lunar text and day-of-month text with the flag
            // set to true. A filler slot gets empty strings, zero millis and the flag set to
            // false.
            if (dayObj != null) {
                long dateMillis = dayObj.getCalendar().getTime().getTime();
                String lunar = provider.formatLunar(dayObj.getYear(), dayObj.getMonth(), dayObj.getDay());
                String solar = WidgetFactory.formatDay(new StringBuilder(), dayObj.getDay(), "");
                cell = new CalendarCell(solar, lunar, dateMillis, 0, true);
            } else {
                cell = new CalendarCell("", "", 0, 0, false);
            }
            days.add(cell);
        }
        // Rows are the ceiling of cells over seven, so 35 cells give 5 rows and 36 give 6.
        int rows = days.size() / 7;
        if (days.size() % 7 != 0) {
            rows++;
        }
        // todayColor is the accent colour with the config alpha applied. Together with the sizes
        // above, it sets how each cell is drawn.
        CalendarCellViewFactory factory = new CalendarCellViewFactory(
                this, lunarSize, textColor, currentDaySize, todayColor, dimTextColor);
        GridAdapter<CalendarCell> adapter = new GridAdapter<>(this, factory, 7, rows);
        adapter.setItems(days);
        // Children of wrap_calendar are cleared first, so the grid added next is the only one
        // inside it.
        calendarHost.clearChildren();
        calendarHost.layout.addView(calendarHost.viewId, adapter);
        // This sets the default intent first. The branches below may replace it.
        parentLayoutView.setClickIntent(defaultIntent());
        // In preview, and when a launch target is configured, the parent gets a bare Intent.
        // Otherwise it keeps defaultIntent(). A configured target is opened by the fallback branch
        // of onClick.
        if (isPreview()) {
            Intent intent = new Intent();
            parentLayoutView.layout.setClickIntent(parentLayoutView.viewId,intent);
        } else {
            String target = WidgetConfigHelper.getLaunchTarget(request);
            if (TextUtils.isEmpty(target)) {
                parentLayoutView.setClickIntent(defaultIntent());
            } else {
                Intent intent = new Intent();
                parentLayoutView.layout.setClickIntent(parentLayoutView.viewId,intent);
            }
        }
        // One Intent is passed through buildClickIntent for pre_btn and then for cur_btn, and the
        // result is attached to next_btn. onClick tells the three buttons apart only by view id.
        Intent intent = new Intent();
        intent = WidgetFactory.buildClickIntent(preBtn.layout, preBtn.viewId, intent);
        Intent intent2 =
                WidgetFactory.buildClickIntent(curBtn.layout, curBtn.viewId, intent);
        nextBtn.layout.setClickIntent(nextBtn.viewId,intent2);

        return layout;
    }

    // Returns the displayed year and zero-based month from prefs, defaulting to the current date
    // for any key not yet stored.
    public final Bundle currentYearMonth() {
        Bundle bundle = new Bundle();
        Calendar cal = Calendar.getInstance();
        bundle.putInt("year", prefs.getInt("year", cal.get(Calendar.YEAR)));
        bundle.putInt("month", prefs.getInt("month", cal.get(Calendar.MONTH)));
        return bundle;
    }

}
