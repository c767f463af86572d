/*
 * Renders a home-screen widget that shows today's calendar events beside a month grid. render
 * builds the frame layout and, when calendar permission is held, queries events and picks one of
 * four item layouts by event count; without permission it uses an empty-state layout instead. It
 * then fills a seven-column grid of day cells from a month provider and sets a large month number.
 * onAttach registers a date-change receiver, plus a content observer on the configured calendar
 * source when permission is held, and both call refresh(). onResume adds the observer if it is
 * still missing, and onDetach removes both.
 */
package com.jalnezo.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.xxxlin.core.utils.ToastUtils;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.WidgetMeta;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.WeekLayout;
import unnamed.CalendarCell;
import unnamed.ContainerView;
import unnamed.TextElement;
import unnamed.CalendarHost;
import unnamed.FirstDayHelper;
import unnamed.RenderedWidget;
import unnamed.WeekAdapter;
import unnamed.AbstractWidget;
import unnamed.EmptyState;
import unnamed.RenderRequest;
import unnamed.ThemeFlags;
import unnamed.ColorResolver;
import unnamed.CalendarProvider;
import unnamed.WidgetFactory;
import unnamed.ColorBlender;
import com.nlf.calendar.Solar;
import unnamed.WidgetLayout;
import unnamed.CalendarMonthProvider;
import unnamed.ThemeTextSizes;
import unnamed.ThemeSizes;
import unnamed.ThemeRadii;
import unnamed.CalendarHostView;
import unnamed.ThemeAccent;
import unnamed.ThemeTextColors;
import unnamed.CalendarEvent;
import unnamed.ThemeSpacing;
import unnamed.ReceiverRegistry;
import unnamed.CalendarApps;
import unnamed.CellRenderer;
import unnamed.CalendarBinding;
import unnamed.ThemeConfig;

@WidgetMeta(
        widgetId = 97,
        widgetName = "日历日程#2",
        widgetDescription = "",
        tags = {"日历", "事件", "日程"},
        previewWidth = 4,
        previewHeight = 2,
        searchId = 1097,
        previewViewApi = Build.VERSION_CODES.N)
@WidgetBinding(CalendarBinding.class)
public class Calendar4x2Widget extends AbstractWidget {
    // Index 0 is Sunday. render reads this array in order when the week starts on Sunday, and
    // rotated by one when it starts on Monday.
    public static String[] WEEK_DAY_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    // Header text view ids in on-screen order, left to right. Position i shows the name that the
    // rotation in render picks for it.
    public static int[] WEEK_TEXT_IDS = {R.id.week_tv_1, R.id.week_tv_2, R.id.week_tv_3, R.id.week_tv_4, R.id.week_tv_5, R.id.week_tv_6, R.id.week_tv_7};

    public Calendar4x2Widget(Context hostContext, int widgetId) {
        super(hostContext, widgetId);
    }

    // The permission check comes first and returns early, so the calendar app is only launched
    // once the widget can read events. Without permission it opens this widget's config screen and
    // shows a toast. The viewId argument is not consulted, so any click behaves the same.
    @Override
    public void onClick(Context hostContext, Intent intent, int viewId) {
        if (!CalendarProvider.hasPermission(hostContext)) {
            openConfig(hostContext, this.context.getString(R.string.design_calendar));
            ToastUtils.show(R.string.calendar_permissions_are_not_authorized);
            return;
        }
        if (!CalendarApps.open(hostContext)) {
            ToastUtils.show(R.string.open_calendar_app_fail);
        }
    }

    // Returns a static image, not a live render, picking the night or day drawable from
    // request.nightMode. CENTER_TOP_CROP keeps the top of the image visible when the aspect ratio
    // differs.
    @Override
    public View createPreview(RenderRequest request) {
        ScalableImageView imageView = new ScalableImageView(UsageStatsUtils.getContext());
        imageView.setScalableType(ScalableType.CENTER_TOP_CROP);
        if (request.nightMode) imageView.setImageResource(R.drawable.appwidget_calendar_4x2_preview_night);
        else imageView.setImageResource(R.drawable.appwidget_calendar_4x2_preview);
        return imageView;
    }

    // Stays null until onAttach or onResume registers an observer, which only happens with
    // calendar permission. onDetach and onResume both test for null before acting.
    public ContentObserver contentObserver;
    // Final, so the very instance registered in onAttach is the one unregistered in onDetach. The
    // action check ignores any other broadcast delivered to this callback.
    public final ReceiverRegistry.Callback dateChangedReceiver = new ReceiverRegistry.Callback() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                refresh();
            }
        }
    };

    @Override
    public RenderedWidget render(final RenderRequest request) {
        ThemeConfig theme = request.config;

        // In night mode the theme is tinted with a fixed ARGB value before any colors are
        // resolved. The text and event colors below are therefore computed from the tinted theme.
        if (request.nightMode) ColorResolver.applyTint(theme, 0xE6DC4D0E);
        final int textColor = ThemeTextColors.textColor(request);
        int subColor = textColor;
        // Secondary text (event times) gets its alpha capped at 153 while keeping the RGB. For
        // example, 0xFF333333 becomes 0x99333333. A text color already at or below alpha 153 is
        // used unchanged for both.
        if (Color.alpha(textColor) > 153) {
            int tc = textColor & 0xFFFFFF;
            subColor = 0x99000000 | tc;
        }
        // Used for the "more events" summary line and passed to the cell renderer for the grid.
        final int eventColor = ColorResolver.resolve(theme, 0xDC4D0E, 230);

        /* -----------标题------------- */

        final WidgetLayout parent = new WidgetLayout(this, R.layout.appwidget_calendar_4x2);
        HashMap parentViews = new HashMap<>();

        ContainerView parentContainer = new ContainerView(parent, R.id.parent_layout);
        ButtonView bgImage = WidgetFactory.bindButton(R.id.parent_layout, parentViews, parentContainer, parent, R.id.bg_img);
        parentViews.put(R.id.bg_img, bgImage);
        // Receives the chosen event content layout further down. It is cleared first, so repeated
        // renders do not stack layouts.
        final CalendarHost eventHost = new CalendarHostView(parent, R.id.calendar_event_layout);
        parentViews.put(R.id.calendar_event_layout, eventHost);

        /* -----------事件------------*/

        HashMap calendarViews = new HashMap<>();
        // itemTitle1 is reused as the running element of this chain. Each bind call receives the
        // element bound just before it, so the calls must stay in view order.
        TextElement itemTitle1 = WidgetFactory.bindTitle(R.id.parent_layout, calendarViews, new WeekLayout(parent, R.id.parent_layout), parent, R.id.item_title1);
        calendarViews.put(R.id.item_title1, itemTitle1);
        ContainerView eventPointWrap1 = new ContainerView(parent, R.id.item_point_wrap1);
        ButtonView eventPoint1 = WidgetFactory.bindPointWrap(R.id.item_point_wrap1, calendarViews, eventPointWrap1, parent, R.id.item_point1);
        itemTitle1 = WidgetFactory.bindTimeText(R.id.item_point1, calendarViews, eventPoint1, parent, R.id.item_time1);
        itemTitle1 = WidgetFactory.bindText(R.id.item_time1, calendarViews, itemTitle1, parent, R.id.item_title2);
        calendarViews.put(R.id.item_title2, itemTitle1);
        ContainerView eventPointWrap2 = new ContainerView(parent, R.id.item_point_wrap2);
        ButtonView eventPoint2 = WidgetFactory.bindPointWrap(R.id.item_point_wrap2, calendarViews, eventPointWrap2, parent, R.id.item_point2);
        itemTitle1 = WidgetFactory.bindTimeText(R.id.item_point2, calendarViews, eventPoint2, parent, R.id.item_time2);
        itemTitle1 = WidgetFactory.bindText(R.id.item_time2, calendarViews, itemTitle1, parent, R.id.item_title3);
        calendarViews.put(R.id.item_title3, itemTitle1);
        ContainerView eventPointWrap = new ContainerView(parent, R.id.item_point_wrap);
        final ButtonView eventPoint3 = WidgetFactory.bindPointWrap(R.id.item_point_wrap, calendarViews, eventPointWrap, parent, R.id.item_point3);
        calendarViews.put(R.id.item_point3, eventPoint3);


        /* -----------月历------------ */

        final ButtonView calendarBgLayout = WidgetFactory.bindButton(R.id.calendar_layout, parentViews, new ContainerView(parent, R.id.calendar_layout), parent, R.id.week_bg_layout);
        parentViews.put(R.id.week_bg_layout, calendarBgLayout);

        final WeekLayout calendarLayout = new WeekLayout(parent, R.id.week_layout);
        parentViews.put(R.id.week_layout, calendarLayout);

        // The nested bindWeek calls run innermost first, so week_tv_1 is bound first and month_tv
        // last. The value that comes out is the month-number element.
        TextElement monthTv = WidgetFactory.bindWeek(R.id.week_tv_7, parentViews, WidgetFactory.bindWeek(R.id.week_tv_6, parentViews, WidgetFactory.bindWeek(R.id.week_tv_5, parentViews, WidgetFactory.bindWeek(R.id.week_tv_4, parentViews, WidgetFactory.bindWeek(R.id.week_tv_3, parentViews, WidgetFactory.bindWeek(R.id.week_tv_2, parentViews, WidgetFactory.bindWeek(R.id.week_tv_1, parentViews, new TextElement(parent, R.id.week_tv_1), parent, R.id.week_tv_2), parent, R.id.week_tv_3), parent, R.id.week_tv_4), parent, R.id.week_tv_5), parent, R.id.week_tv_6), parent, R.id.week_tv_7), parent, R.id.month_tv);
        parentViews.put(R.id.month_tv, monthTv);
        final CalendarHost gridContainer = new CalendarHostView(parent, R.id.wrap_calendar);
        parentViews.put(R.id.wrap_calendar, gridContainer);



        /* -------------执行------------ */

        parentContainer.setGravity(ThemeSpacing.resolve(theme, 51));
        bgImage.bindBackground(request);

        // Every branch below assigns content before it is handed to eventHost.
        WidgetLayout content = null;

        if (CalendarProvider.hasPermission(context)) {
            // onAttach and onResume read the same config key with the same default. This keeps the
            // observed source the same as the queried one.
            Uri uri = CalendarProvider.toUri(theme.get("calendar_data_source", String.class, "mfr"));
            List<CalendarEvent> listEvent = CalendarProvider.queryEvents(context, uri);
            ArrayList<CalendarEvent> list = (ArrayList<CalendarEvent>) listEvent;
            // The layout is chosen by how many events there are. With 0, a "no events today"
            // message. With 1, one title and its time. With 2, two titles and times. With 3 or
            // more, the first two plus a summary line.
            switch (list.size()) {
                case 0: {
                    content = new WidgetLayout(this, R.layout.appwidget_calendar_4x2_item_0);

                    HashMap layout0Views = new HashMap<>();
                    WeekLayout layoutParent = new WeekLayout(content, R.id.parent_layout);
                    layout0Views.put(R.id.parent_layout, layoutParent);
                    TextElement title = new TextElement(content, R.id.item_title1);
                    layout0Views.put(R.id.item_title1, title);
                    title.setText(context.getString(R.string.today_not_event));
                    title.setTextColor(textColor);
                    break;
                }
                // The title uses the primary text color and the time uses the capped secondary
                // color. The 2-event and default branches follow the same pattern.
                case 1: {
                    content = new WidgetLayout(this, R.layout.appwidget_calendar_4x2_item_1);

                    HashMap layout1Views = new HashMap<>();
                    CalendarHostView layoutParent = new CalendarHostView(content, R.id.parent_layout);
                    layout1Views.put(R.id.parent_layout, layoutParent);
                    ContainerView calendarLayout1 = new ContainerView(content, R.id.item_1_layout);
                    layout1Views.put(R.id.item_1_layout, calendarLayout1);
                    TextElement title = new TextElement(content, R.id.item_title1);
                    layout1Views.put(R.id.item_title1, title);
                    ContainerView pointWrap = new ContainerView(content, R.id.item_point_wrap);
                    ButtonView point = WidgetFactory.bindButton(R.id.item_point_wrap, layout1Views, pointWrap, content, R.id.item_point);
                    TextElement secondary = WidgetFactory.bindPointText(R.id.item_point, layout1Views, point, content, R.id.item_time1);
                    layout1Views.put(R.id.item_time1, secondary);
                    title.setText(list.get(0).getTitle());
                    title.setTextColor(textColor);
                    secondary.setText(list.get(0).getTime());
                    secondary.setTextColor(subColor);
                    break;
                }
                case 2: {
                    content = new WidgetLayout(this, R.layout.appwidget_calendar_4x2_item_2);

                    HashMap layout2Views = new HashMap<>();
                    WeekLayout layoutParent = new WeekLayout(content, R.id.parent_layout);
                    layout2Views.put(R.id.parent_layout, layoutParent);
                    TextElement title1 = new TextElement(content, R.id.item_title1);
                    layout2Views.put(R.id.item_title1, title1);
                    ContainerView pointWrap1 = new ContainerView(content, R.id.item_point_wrap1);
                    ButtonView point1 = WidgetFactory.bindButton(R.id.item_point_wrap1, layout2Views, pointWrap1, content, R.id.item_point1);
                    TextElement secondary1 = WidgetFactory.bindPointText(R.id.item_point1, layout2Views, point1, content, R.id.item_time1);
                    TextElement secondary2 = WidgetFactory.bindWeek(R.id.item_time1, layout2Views, secondary1, content, R.id.item_title2);
                    layout2Views.put(R.id.item_title2, secondary2);
                    ContainerView pointWrap2 = new ContainerView(content, R.id.item_point_wrap2);
                    ButtonView point2 = WidgetFactory.bindButton(R.id.item_point_wrap2, layout2Views, pointWrap2, content, R.id.item_point2);
                    TextElement main2 = WidgetFactory.bindPointText(R.id.item_point2, layout2Views, point2, content, R.id.item_time2);
                    layout2Views.put(R.id.item_time2, main2);
                    title1.setText(list.get(0).getTitle());
                    title1.setTextColor(textColor);
                    secondary1.setText(list.get(0).getTime());
                    secondary1.setTextColor(subColor);
                    secondary2.setText(list.get(1).getTitle());
                    secondary2.setTextColor(textColor);
                    main2.setText(list.get(1).getTime());
                    main2.setTextColor(subColor);
                    break;
                }
                // Only list indexes 0 and 1 are read, because the size is at least 3 here. The
                // remaining events are summarized as a count rather than listed.
                default: {
                    content = new WidgetLayout(this, R.layout.appwidget_calendar_4x2_item_3);

                    HashMap layout3Views = new HashMap<>();
                    WeekLayout layoutParent = new WeekLayout(content, R.id.parent_layout);
                    layout3Views.put(R.id.parent_layout, layoutParent);
                    TextElement title1 = new TextElement(content, R.id.item_title1);
                    layout3Views.put(R.id.item_title1, title1);
                    ContainerView pointWrap1 = new ContainerView(content, R.id.item_point_wrap1);
                    ButtonView point1 = WidgetFactory.bindButton(R.id.item_point_wrap1, layout3Views, pointWrap1, content, R.id.item_point1);
                    TextElement main1 = WidgetFactory.bindPointText(R.id.item_point1, layout3Views, point1, content, R.id.item_time1);
                    TextElement secondary1 = WidgetFactory.bindWeek(R.id.item_time1, layout3Views, main1, content, R.id.item_title2);
                    layout3Views.put(R.id.item_title2, secondary1);
                    ContainerView pointWrap2 = new ContainerView(content, R.id.item_point_wrap2);
                    ButtonView point2 = WidgetFactory.bindButton(R.id.item_point_wrap2, layout3Views, pointWrap2, content, R.id.item_point2);
                    TextElement main2 = WidgetFactory.bindPointText(R.id.item_point2, layout3Views, point2, content, R.id.item_time2);
                    TextElement title3 = WidgetFactory.bindWeek(R.id.item_time2, layout3Views, main2, content, R.id.item_title3);
                    layout3Views.put(R.id.item_title3, title3);
                    ButtonView point3 = WidgetFactory.bindButton(R.id.item_point_wrap, layout3Views, new ContainerView(content, R.id.item_point_wrap), content, R.id.item_point3);
                    layout3Views.put(R.id.item_point3, point3);
                    title1.setText(list.get(0).getTitle());
                    title1.setTextColor(textColor);
                    main1.setText(list.get(0).getTime());
                    main1.setTextColor(subColor);
                    secondary1.setText(list.get(1).getTitle());
                    secondary1.setTextColor(textColor);
                    main2.setText(list.get(1).getTime());
                    main2.setTextColor(subColor);
                    // The count excludes the two shown events. For example, 5 events give a
                    // summary formatted with 3.
                    title3.setText(String.format(Locale.getDefault(), context.getString(R.string.today_have_n_event_format), (list.size() - 2)));
                    title3.setTextColor(eventColor);
                    break;
                }
            }
        } else {
            // Without permission, a prebuilt empty layout shows the not-authorized message. A
            // click in this state goes through onClick's permission branch to the config screen.
            EmptyState empty = EmptyState.create(this);
            empty.message.setText(context.getString(R.string.calendar_permissions_are_not_authorized));
            empty.message.setTextColor(textColor);
            content = empty.layout;
        }

        // The container is cleared before the new content is set. Otherwise layouts from earlier
        // renders would remain.
        eventHost.clearChildren();
        eventHost.setContent(content);

        /* -----------日历配置------------ */

        boolean topShowRealDay = ThemeFlags.resolve(theme, false);

        int topFontSize = ThemeTextSizes.resolve(theme, 14);

        int topCornerRadius = ThemeRadii.getCornerRadius(theme, 8);

        int bottomFontSize = ThemeAccent.resolve(theme, 70);

        boolean weekStartsOnMonday = FirstDayHelper.isMondayFirst(theme, false);

        // The grid background gets textColor passed through withAlpha with 26. The month number
        // below uses 51 in the same way.
        int subColor1 = ColorBlender.withAlpha(textColor, 26);
        calendarBgLayout.setTint(subColor1);

        // When the week starts on Monday, position 0 shows index 1 and position 6 shows (6+1)%7 =
        // 0, which is Sunday. Otherwise positions map directly.
        for (int i = 0; i < 7; i++) {
            int tvId = WEEK_TEXT_IDS[i];
            int index = weekStartsOnMonday ? (i + 1) % 7 : i;
            parent.setTextViewText(tvId, WEEK_DAY_NAMES[index]);
            parent.setTextColor(WEEK_TEXT_IDS[i], textColor);
        }

        // Calendar.MONTH is zero-based, so the provider is given currentMonth + 1. For example,
        // March gives 2 + 1 = 3.
        Calendar cal = Calendar.getInstance();

        ArrayList<CalendarCell> items = new ArrayList<>();
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH);

        CalendarMonthProvider mProvider = new CalendarMonthProvider();
        // The third argument is 1 for a Monday-first week and 0 otherwise. This matches the header
        // rotation, so grid columns line up with the weekday names.
        List<Solar> listDay = FirstDayHelper.isMondayFirst(theme, false)
                ? mProvider.getDays(currentYear, currentMonth + 1, 1)
                : mProvider.getDays(currentYear, currentMonth + 1, 0);
        ArrayList<Solar> list1 = (ArrayList<Solar>) listDay;
        // A null Solar is a padding cell outside the month. It gets empty text, time 0 and false
        // as the last flag. Real days carry the day number, a formatted label and their epoch
        // millis.
        for (int i = 0; i < list1.size(); i++) {
            Solar day = list1.get(i);
            CalendarCell item;
            if (day != null) {
                long time = day.getCalendar().getTime().getTime();
                String label = mProvider.formatLabel(day.getYear(), day.getMonth(), day.getDay());
                item = new CalendarCell(WidgetFactory.appendText(new StringBuilder(), day.getDay(), ""), label, time, 0, true);
            } else {
                item = new CalendarCell("", "", 0L, 0, false);
            }
            items.add(item);
        }

        // Rows are the ceiling of cells over 7. For example, 35 cells give 5 rows and 36 give 6.
        int row = items.size() / 7;
        if (items.size() % 7 != 0) row++;

        CellRenderer renderer = new CellRenderer(
            this, textColor, topFontSize, topCornerRadius, topShowRealDay, eventColor);

        // The adapter lays the cells out as 7 columns by the computed row count, drawing each one
        // through renderer.
        WeekAdapter<CalendarCell> weekAdapter = new WeekAdapter<>(
                this,
                renderer,
                7,
                row
        );
        weekAdapter.setItems(items);
        // Clearing before adding keeps one grid per render.
        gridContainer.clearChildren();
        gridContainer.layout.addView(gridContainer.viewId, weekAdapter);

        // "MM" formats the current month as two digits, so March shows "03".
        SimpleDateFormat format = new SimpleDateFormat("MM", Locale.getDefault());
        monthTv.setTextSize(bottomFontSize);
        monthTv.setTextColor(ColorBlender.withAlpha(textColor, 51));
        monthTv.setText(format.format(new Date()));

        // In preview, the grid's click intent is a blank Intent with the event host's and then the
        // parent container's data attached. Live widgets instead give the parent container
        // defaultIntent(), and the grid gets only the event host's attachment.
        if (isPreview()) {
            gridContainer.layout.setClickIntent(
                gridContainer.viewId,
                WidgetFactory.attachIntent(
                        eventHost.layout,
                        eventHost.viewId,
                        WidgetFactory.attachIntent(
                                parentContainer.layout,
                                parentContainer.viewId,
                                new Intent()
                        )
                )
            );
        } else {
            parentContainer.setClickIntent(defaultIntent());
            gridContainer.layout.setClickIntent(
                gridContainer.viewId,
                WidgetFactory.attachIntent(
                        eventHost.layout,
                        eventHost.viewId,
                        new Intent()
                )
            );
        }

        // parent holds everything: the event content and the grid were added into its child
        // containers above.
        return parent;
    }

    // The receiver is always unregistered. The observer is removed only if one was created, since
    // creating it requires permission.
    @Override
    public void onDetach() {
        super.onDetach();
        ReceiverRegistry.instance.unregister(dateChangedReceiver);
        if (contentObserver != null) {
            CalendarProvider.unregisterObserver(context, contentObserver);
        }
    }


    @Override
    public void onAttach(ThemeConfig theme) {
        // The date receiver is registered on attach and removed in onDetach. It redraws
        // the widget when the date rolls over, so the month grid and the month number stay
        // current.
        IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        ReceiverRegistry.instance.register(filter, dateChangedReceiver);

        // The observer is created only when permission is held. If permission is granted after
        // attach, onResume registers it later.
        if (CalendarProvider.hasPermission(context)) {
            // new Handler() takes the Looper of the calling thread, so onChange, and thus
            // refresh(), runs on the thread that called onAttach.
            contentObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    refresh();
                }
            };
            Uri uri = CalendarProvider.toUri(getConfig().get("calendar_data_source", String.class, "mfr"));
            CalendarProvider.registerObserver(context, uri, false, contentObserver);
        }
    }

    // Covers permission granted after attach. The null check stops a second observer from being
    // registered on every resume.
    @Override
    public void onResume() {
        super.onResume();
        if (contentObserver == null && CalendarProvider.hasPermission(context)) {
            contentObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    refresh();
                }
            };
            Uri uri = CalendarProvider.toUri(getConfig().get("calendar_data_source", String.class, "mfr"));
            CalendarProvider.registerObserver(context, uri, false, contentObserver);
        }
    }
}
