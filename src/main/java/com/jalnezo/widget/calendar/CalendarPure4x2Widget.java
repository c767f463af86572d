/*
 * Builds and refreshes a 4x2 home-screen calendar widget that shows today's lunar date above a
 * month grid. The widget subscribes to the date-changed broadcast and, when a calendar data source
 * exists, to a content observer. Either one triggers refresh(), which calls render() again.
 * onAttach, onResume and onDetach share the calendarObserver field, so the observer is registered
 * at most once and is removed only if it was created. render() builds view wrappers keyed by id,
 * fills today's header, computes the month cells, lays them out in a seven-column grid and then
 * binds click intents, which differ in preview mode.
 */
package com.jalnezo.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.nlf.calendar.util.LunarUtil;
import com.xxxlin.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.AbstractWidget;
import unnamed.BroadcastHub;
import unnamed.ButtonView;
import unnamed.CalendarCell;
import com.nlf.calendar.Solar;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.CalendarLauncher;
import unnamed.CalendarMonthProvider;
import unnamed.CellStyle;
import unnamed.ColorBlender;
import unnamed.ContainerView;
import unnamed.ContentSource;
import com.nlf.calendar.Lunar;
import unnamed.FirstDayHelper;
import unnamed.GridAdapter;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.ScaledTextElement;
import unnamed.TextElement;
import unnamed.ThemeAccent;
import unnamed.ThemeBackground;
import unnamed.ThemeConfig;
import unnamed.ThemeFlags;
import unnamed.ThemeSizes;
import unnamed.ThemeSpacing;
import unnamed.ThemeTextColors;
import unnamed.ThemeTextSizes;
import unnamed.WeekLayout;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.WidgetRenderer;

@WidgetMeta(widgetId = 98, widgetName = "日历日程#3", widgetDescription = "", searchId = 1098, previewWidth = 4, previewHeight = 2, previewViewApi = Build.VERSION_CODES.N, tags = {"日历", "事件", "日程"})
@WidgetBinding(WidgetRenderer.class)
public class CalendarPure4x2Widget extends AbstractWidget {

  // Stays null until a data source is found in onAttach or onResume; onResume and onDetach use
  // that null to decide whether to register or unregister.
  public ContentObserver calendarObserver;

  // Registered on the shared BroadcastHub in onAttach and removed in onDetach; other broadcast
  // actions delivered to it are ignored.
  public final BroadcastHub.Receiver dateChangedReceiver =
      new BroadcastHub.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
            refresh();
          }
        }
      };

  public CalendarPure4x2Widget(Context context, int appWidgetId) {
    super(context, appWidgetId);
  }

  @Override
  public void onClick(Context context, Intent intent, int viewId) {
    // Only reports failure: a toast is shown when the calendar cannot be opened, and nothing else
    // happens here when it can.
    boolean canOpenCalendar = CalendarLauncher.canOpenCalendar(context);
    if (!canOpenCalendar) {
      ToastUtils.show(R.string.open_calendar_app_fail);
    }
  }

  @Override
  public void onAttach(ThemeConfig config) {
    IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
    // The date-changed broadcast makes the widget redraw once the day rolls over, so today's
    // header and grid highlight move to the new date.
    BroadcastHub.INSTANCE.register(filter, dateChangedReceiver);

    // The observer exists only when the device has a calendar data source; otherwise
    // calendarObserver stays null.
    if (ContentSource.hasDataSource(context)) {
      calendarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
          super.onChange(selfChange);
          refresh();
        }
      };
      // The watched URI comes from the widget's "calendar_data_source" setting, falling back to
      // "mfr" when it is unset.
      ContentSource.registerObserver(context, ContentSource.resolveUri(getConfig().get("calendar_data_source", String.class, "mfr")), false, calendarObserver);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Unregisters unconditionally because onAttach always registers this receiver.
    BroadcastHub.INSTANCE.unregister(dateChangedReceiver);
    // Guards the case where no data source existed during attach or resume, so no observer was
    // ever made.
    if (calendarObserver != null) {
      ContentSource.unregisterObserver(context, calendarObserver);
    }
  }

  @Override
  public View createPreview(RenderRequest request) {
    ImageView preView = new ImageView(request.context);
    int bgImageRes = request.nightMode ? R.drawable.appwidget_calendar_img_preview_pure_4x2_night : R.drawable.appwidget_calendar_img_preview_pure_4x2;
    preView.setImageResource(bgImageRes);
    return preView;
  }



  @Override
  public void onResume() {
    super.onResume();
    // Retries registration on every resume while no observer exists, for example when the data
    // source appears after attach; the null check prevents a second observer.
    if (calendarObserver == null && ContentSource.hasDataSource(context)) {
      calendarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
          super.onChange(selfChange);
          refresh();
        }
      };
      ContentSource.registerObserver(context, ContentSource.resolveUri(getConfig().get("calendar_data_source", String.class, "mfr")), false, calendarObserver);
    }
  }

  @Override
  public RenderedWidget render(RenderRequest request) {
    final ThemeConfig theme = request.config;

    // The background is overridden only in night mode, and before any colour is read from the
    // request.
    if (request.nightMode) ThemeBackground.applyBackground(theme, 0xE6DC4D0E);
    int textColor = ThemeTextColors.get(request);
    // This colour is reused for the year-month text and is passed into CellStyle for the grid, so
    // the two always match.
    final int saveCurGridBgColor = ThemeBackground.resolveColor(theme, 0xDC4D0E, 230);

    WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_calendar_pure_4x2);
    // Maps view ids to their wrapper objects; the WidgetFactory helpers receive it while the views
    // are created.
    HashMap intIntegerHashMap = new HashMap<>();
    //region 定义视图
    ContainerView parentLayout = new ContainerView(layout, R.id.parent_layout);
    ButtonView bgImg = WidgetFactory.createButton(R.id.parent_layout, intIntegerHashMap, parentLayout, layout, R.id.bg_img);
    intIntegerHashMap.put(R.id.bg_img, bgImg);

    CalendarHost calendarTodayLayout = new WeekLayout(layout, R.id.calendar_today_layout);
    intIntegerHashMap.put(R.id.calendar_today_layout, calendarTodayLayout);
    TextElement lunarDescribeTv = new TextElement(layout, R.id.lunar_describe_tv);
    intIntegerHashMap.put(R.id.lunar_describe_tv, lunarDescribeTv);
    TextElement weekTc = new ScaledTextElement(layout, R.id.week_tc);
    intIntegerHashMap.put(R.id.week_tc, weekTc);
    TextElement dayTc = new ScaledTextElement(layout, R.id.day_tc);
    intIntegerHashMap.put(R.id.day_tc, dayTc);
    TextElement yearMonthTc = new ScaledTextElement(layout, R.id.year_month_tc);
    intIntegerHashMap.put(R.id.year_month_tc, yearMonthTc);

    ContainerView calendarLayout = new ContainerView(layout, R.id.calendar_layout);
    intIntegerHashMap.put(R.id.calendar_layout, calendarLayout);
    WeekLayout weekLayout = new WeekLayout(layout, R.id.week_layout);
    intIntegerHashMap.put(R.id.week_layout, weekLayout);
    TextElement weekTv = new TextElement(layout, R.id.week_tv_1);
    weekTv = WidgetFactory.createText(R.id.week_tv_1, intIntegerHashMap, weekTv, layout, R.id.week_tv_2);
    weekTv = WidgetFactory.createText(R.id.week_tv_2, intIntegerHashMap, weekTv, layout, R.id.week_tv_3);
    weekTv = WidgetFactory.createText(R.id.week_tv_3, intIntegerHashMap, weekTv, layout, R.id.week_tv_4);
    weekTv = WidgetFactory.createText(R.id.week_tv_4, intIntegerHashMap, weekTv, layout, R.id.week_tv_5);
    weekTv = WidgetFactory.createText(R.id.week_tv_5, intIntegerHashMap, weekTv, layout, R.id.week_tv_6);
    weekTv = WidgetFactory.createText(R.id.week_tv_6, intIntegerHashMap, weekTv, layout, R.id.week_tv_7);
    intIntegerHashMap.put(R.id.week_tv_7, weekTv);
    ButtonView calendarBgImg = new ButtonView(layout, R.id.calendar_bg_img);
    intIntegerHashMap.put(R.id.calendar_bg_img, calendarBgImg);
    CalendarHost wrapCalendarHost = new CalendarHostView(layout, R.id.wrap_calendar);
    intIntegerHashMap.put(R.id.wrap_calendar, wrapCalendarHost);

    //endregion 定义视图

    //region 设置今日日历的操作

    // View 渲染
    parentLayout.setGravity(ThemeSpacing.get(theme, 51));
    bgImg.bindBackground(request);

    // 今日日历
    Date date = new Date();
    Lunar lunar = new Lunar(date);
    String timeInfo = LunarUtil.GAN[lunar.getYearGanIndex() + 1] + LunarUtil.ZHI[lunar.getYearZhiIndex() + 1];
    String lunarDescribe = timeInfo + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    lunarDescribeTv.setText(lunarDescribe);
    // The lunar line and the weekday use the text colour at alpha 230, while the day number keeps
    // the full colour.
    lunarDescribeTv.setTextColor(ColorBlender.blendAlpha(textColor, 230));
    weekTc.setTextColor(ColorBlender.blendAlpha(textColor, 230));
    dayTc.setTextColor(textColor);
    yearMonthTc.setTextColor(saveCurGridBgColor);
    //endregion
    //region 设置月历
    final boolean showTodayRing = ThemeFlags.todayRing(theme, false);
    final int fontSize = ThemeSizes.getSize(theme, 14);
    final int secondaryFontSize = ThemeAccent.getSize(theme, 8);

    int firstDayOfWeek = FirstDayHelper.isMondayFirst(theme, false) ? 1 : 0;
    // 星期标题
    for (int i = 0; i < 7; i++) {
      // Rotates the Sunday-first label array. With firstDayOfWeek 1, i=0 gives index 1 ("一") and
      // i=6 gives (1+6)%7=0 ("日"), so Sunday lands in the last column.
      layout.setTextViewText(weekTextIds[i], weekdayLabels[(firstDayOfWeek + i) % 7]);
      layout.setTextColor(weekTextIds[i], textColor);
    }

    // 确定当前年月
    Calendar today = Calendar.getInstance();
    int year = today.get(Calendar.YEAR);
    int month = today.get(Calendar.MONTH);

    // 构建日历数据
    CalendarMonthProvider provider = new CalendarMonthProvider();
    // Calendar.MONTH is zero-based, so 1 is added before the month is passed to the provider. For
    // example, March arrives as 2 and is sent as 3.
    List<Solar> calendarDays = provider.buildMonth(year, month + 1, FirstDayHelper.isMondayFirst(theme, false) ? 1 : 0);
    // 生成 CalendarCell 数据
    List<CalendarCell> cells = new ArrayList<>();
    for (Solar calendarDay : calendarDays) {
      CalendarCell cell;
      // Null entries in the provider's list become placeholder cells with empty labels, zero time
      // and a false last flag, which keeps every real day in its grid column.
      if (calendarDay != null) {
        // The timestamp is epoch milliseconds of the day's Calendar, stored in the cell alongside
        // its labels.
        long time = calendarDay.getCalendar().getTime().getTime();
        String lunarLabel = provider.lunarLabel(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
        String dayLabel = WidgetFactory.formatDay(new StringBuilder(), calendarDay.getDay(), "");
        cell = new CalendarCell(dayLabel, lunarLabel, time, 0, true);
      } else {
        cell = new CalendarCell("", "", 0, 0, false);
      }
      cells.add(cell);
    }

    // 填充月历网格
    final int columns = 7;
    // Ceiling division by 7 gives the row count. For example, 35 cells give 5 rows and 36 cells
    // give 6 rows; an empty list gives 0 rows.
    final int rows = cells.size() % columns != 0 ? (cells.size() / columns) + 1 : (cells.size() / columns);
    CellStyle calendarStyle = new CellStyle(this, textColor, fontSize, secondaryFontSize, showTodayRing, saveCurGridBgColor);
    GridAdapter calendarAdapter = new GridAdapter<>(this, calendarStyle, columns, rows);
    calendarAdapter.setItems(cells);
    // Clears the host before adding the adapter, so repeated renders replace the grid instead of
    // stacking copies.
    wrapCalendarHost.clearChildren();
    wrapCalendarHost.layout.addView(wrapCalendarHost.viewId, calendarAdapter);
    //endregion
    // 背景
    calendarBgImg.setTint(ColorBlender.blendAlpha(textColor, 26));

    //region 设置 日历的普通点击操作

    if (isPreview()) {
      // 整体布局与今日日历的点击
      Intent intent = new Intent();
      // bindIntent returns the intent it receives back to the caller, and the same instance is
      // then passed on to the today layout and the calendar host.
      intent = WidgetFactory.bindIntent(parentLayout.layout, parentLayout.viewId, intent);
      // 当前日期的时候
      intent = WidgetFactory.bindIntent(calendarTodayLayout.layout, calendarTodayLayout.viewId, intent);
      // 日历的模块
      wrapCalendarHost.layout.setClickIntent(wrapCalendarHost.viewId, intent);
    } else {
      // Outside preview, the whole widget opens the default intent, while the today area and the
      // grid share a separately bound intent.
      parentLayout.setClickIntent(defaultIntent());

      // 当前日期的点击事件
      Intent intent = new Intent();
      intent = WidgetFactory.bindIntent(calendarTodayLayout.layout, calendarTodayLayout.viewId, intent);
      // 日历的模块
      wrapCalendarHost.layout.setClickIntent(wrapCalendarHost.viewId, intent);
    }
    //endregion

    return layout;
  }

  public static String[] weekdayLabels = new String[]{"日", "一", "二", "三", "四", "五", "六",};

  // 每个 weekTv 的 id
  public static int[] weekTextIds = new int[]{R.id.week_tv_1,
          R.id.week_tv_2,
          R.id.week_tv_3,
          R.id.week_tv_4,
          R.id.week_tv_5,
          R.id.week_tv_6,
          R.id.week_tv_7,};
}
