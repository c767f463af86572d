/*
 * Renders a 2x2 home-screen calendar widget: a header with day-of-month, weekday and month-name
 * fields over a body that lists today's events, read from the calendar provider. render builds the
 * header from view wrappers registered in an id-keyed map, then picks an empty-state message or a
 * one-, two- or three-row event layout from the permission state and event count, and nests it in
 * the container. createPreview draws the same look from inflated views with fixed sample entries.
 * A date-change receiver and a calendar content observer both call refresh. The observer is
 * created in onAttach or, if still missing, in onResume, and is released with the receiver in
 * onDetach.
 */
package com.jalnezo.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.widget.calendar.databinding.AppwidgetCalendar2x2FixBinding;
import com.jalnezo.widget.calendar.databinding.AppwidgetCalendar2x2Item3Binding;
import com.xxxlin.core.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import unnamed.WidgetMeta;
import unnamed.ThemeKeys;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.WeekLayout;
import unnamed.ContainerView;
import unnamed.EventItem;
import unnamed.StyledTextElement;
import unnamed.Broadcasts;
import unnamed.TextElement;
import unnamed.CalendarHost;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.LayoutUtils;
import unnamed.RenderRequest;
import unnamed.EmptyStateBuilder;
import unnamed.ThemeColors;
import unnamed.WeekLayoutSlot;
import unnamed.ThemeConfig;
import unnamed.WidgetColors;
import unnamed.CalendarUtils;
import unnamed.ThemeAttrs;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.AppLauncher;
import unnamed.CalendarHostView;
import unnamed.CalendarRenderer;
import unnamed.ThemeTextColors;

/**
 * Registers this widget with a 2 by 2 preview size. AbstractWidget supplies the refresh,
 * getConfig, isPreview, openConfig and defaultIntent calls that the methods below depend on.
 */
@WidgetMeta(
        searchId=1079,
        widgetId = 79,
        previewWidth = 2,
        previewHeight = 2,
        previewViewApi = Build.VERSION_CODES.N,
        widgetName = "日历日程#1",
        tags = {"日历","事件","日程"},
        widgetDescription = ""
)
@WidgetBinding(CalendarRenderer.class)
public class Calendar2x2Widget extends AbstractWidget {
    // Stays null until calendar permission is seen in onAttach or onResume. onResume checks it for
    // null so that only one observer is registered.
    public ContentObserver observer;
    public Calendar2x2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Permission is checked on every click. Without it, any view id opens the config screen
        // and shows a toast. With it, only the container view launches the calendar app.
        if (!CalendarUtils.hasPermission(context)){
            openConfig(context,this.context.getString(R.string.design_calendar));
            ToastUtils.show(R.string.calendar_permissions_are_not_authorized);
        }else{
            if (viewId == R.id.container){
                // openCalendarApp returns false when no calendar app could be opened, and the user
                // then gets a toast instead of nothing.
                if (!AppLauncher.openCalendarApp(context)){
                    ToastUtils.show(R.string.open_calendar_app_fail);
                }
            }
        }
    }

    @Override
    public void onAttach(ThemeConfig initialTheme) {
        // Only ACTION_DATE_CHANGED is listened for, so the header and event list are rebuilt once
        // the day rolls over.
        IntentFilter dateFilter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        Broadcasts.registry.register(dateFilter, dateReceiver);
        // The observer is only registered when permission is already granted. If it is granted
        // later, onResume performs the registration instead.
        if (CalendarUtils.hasPermission(context)) {
            observer = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    refresh();
                }
            };
            // The watched URI comes from the widget config key calendar_data_source, defaulting to
            // "mfr", so it matches the source that render queries. Any change under that URI
            // triggers refresh.
            CalendarUtils.registerObserver(context,CalendarUtils.getUri(getConfig().get("calendar_data_source",String.class,"mfr")),false,observer);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The receiver is always unregistered. The observer is unregistered only if one was
        // created, since without permission the field is still null.
        Broadcasts.registry.unregister(dateReceiver);
        if (observer!=null) {
            CalendarUtils.unregisterObserver(context,observer);
        }
    }

    public final Broadcasts.Receiver dateReceiver = new Broadcasts.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                // 日期变化，重新构建视图，展示今天
                refresh();
            }
        }
    };

    @Override
    public View createPreview(RenderRequest request) {
        ThemeConfig theme = request.config;
        ThemeAttrs.setBase(theme,0);
        LayoutUtils.setDefaultGravity(Gravity.CENTER);
        theme.put("android_square_gravity",Gravity.CENTER);
        String bgKey = ThemeKeys.BG_KEY;
        // The returned value is only used below to choose the background image resource.
        int bgRes = ThemeAttrs.getBgKey(theme, 15);
        // The sub-text colour starts equal to the text colour and has its alpha capped at 0x99.
        // For example, 0xFF112233 becomes 0x99112233, while 0x80112233 stays unchanged because its
        // alpha is already at most 0x99.
        int textColor = ThemeTextColors.getTextColor(request);
        int subTextColor = textColor;
        if (Color.alpha(subTextColor) > 0x99) {
            subTextColor = (subTextColor & 0xFFFFFF) | 0x99000000;
        }
        int primary = 0xdc4d0e;
        int primaryThemeColor = ThemeColors.getColorWithAlpha(theme, primary,230);

        AppwidgetCalendar2x2FixBinding binding = AppwidgetCalendar2x2FixBinding.inflate(LayoutInflater.from(request.context));

        binding.parentLayout.setGravity(LayoutUtils.getGravity(theme,51));
        binding.bgImg.setImageResource(ThemeTextColors.getBgResource(bgRes));
        // OR-ing with 0xFF000000 makes the tint fully opaque whatever alpha the configured
        // background colour carries.
        binding.bgImg.setColorFilter(WidgetColors.getWidgetColor(request.config,request.backgroundColor)|0xFF000000);
        binding.dayOfMonth.setTextColor(textColor);
        binding.week.setTextColor(subTextColor);

        // "MMM" gives the locale's short month name for the current date, which is shown in the
        // primary colour.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        String month = simpleDateFormat.format(new Date());
        binding.month.setText(month);
        binding.month.setTextColor(primaryThemeColor);
        // The preview always shows the three-row layout with two fixed sample events and a tip
        // line, so the picker does not depend on real calendar data or permission.
        AppwidgetCalendar2x2Item3Binding previewItemBinding = AppwidgetCalendar2x2Item3Binding.inflate(LayoutInflater.from(request.context));

        previewItemBinding.itemTitle1.setText(R.string.calendar_preview_event_1);
        previewItemBinding.itemTitle1.setTextColor(textColor);
        previewItemBinding.itemTime1.setText("00:00 - 23:58");
        previewItemBinding.itemTime1.setTextColor(subTextColor);

        previewItemBinding.itemTitle2.setText(R.string.sit_back);
        previewItemBinding.itemTitle2.setTextColor(textColor);
        previewItemBinding.itemTime2.setText("23:58 - 23:59");
        previewItemBinding.itemTime2.setTextColor(subTextColor);

        previewItemBinding.itemTitle3.setText(R.string.calendar_preview_event_tip);
        previewItemBinding.itemTitle3.setTextColor(primaryThemeColor);
        // The container is emptied first so the sample rows are its only content.
        binding.container.removeAllViews();
        binding.container.addView(previewItemBinding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This covers the case where permission was granted after onAttach ran without it: the
        // observer is still null, so it is created and registered here.
        if (observer == null && CalendarUtils.hasPermission(context)) {
            observer = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    refresh(); // 数据变化时刷新 Widget 视图
                }
            };
            CalendarUtils.registerObserver(context,CalendarUtils.getUri(getConfig().get("calendar_data_source",String.class,"mfr")),false,observer); // 注册观察者
        }
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;
        // In preview mode the theme is tinted with 0xe6dc4d0e, which is the primary value 0xdc4d0e
        // with a top byte of 0xe6 (230), the same number passed to getColorWithAlpha below.
        if (isPreview()) {
            ThemeColors.applyTint(theme, 0xe6dc4d0e);
        }
        int textColor = ThemeTextColors.getTextColor(request);
        // This applies the same alpha cap as createPreview: any alpha above 0x99 is replaced by
        // 0x99 and the RGB bits are kept.
        int subTextColor = textColor;
        if (Color.alpha(subTextColor) > 0x99) {
            subTextColor = (subTextColor & 0xFFFFFF) | 0x99000000;
        }
        int primary = 0xdc4d0e;
        int primaryThemeColor = ThemeColors.getColorWithAlpha(theme, primary,230);

        WidgetLayout layout = new WidgetLayout(Calendar2x2Widget.this, R.layout.appwidget_calendar_2x2);
        // Maps view ids to their wrapper elements. The WidgetFactory bind calls receive the map
        // together with a parent id and a child id, so each parent is built before its child.
        HashMap map = new HashMap<>();
        ContainerView parentLayout = new ContainerView(layout, R.id.parent_layout);
        // 1. 从 parentLayout (R.id.parent_layout) 绑定到 R.id.square
        ButtonView childHost = WidgetFactory.bindChild(R.id.parent_layout, map, parentLayout, layout, R.id.square);
        // 2. 继续从 R.id.square 绑定到 R.id.bg_img
        ButtonView bgImg = WidgetFactory.bindButton(R.id.square, map, childHost, layout, R.id.bg_img);
        map.put(R.id.bg_img, bgImg);

        CalendarHost launcher = new ContainerView(layout, R.id.click_layout);
        map.put(R.id.click_layout, launcher);

        TextElement dayOfMonth = new StyledTextElement(layout, R.id.day_of_month);
        map.put(R.id.day_of_month, dayOfMonth);

        TextElement month = new TextElement(layout, R.id.month);
        map.put(R.id.month, month);

        TextElement week = new StyledTextElement(layout, R.id.week);
        map.put(R.id.week, week);

        CalendarHost container = new CalendarHostView(layout, R.id.container);
        map.put(R.id.container, container);

        // This slot wraps item1 in a WeekLayout but is never added to the map or the container.
        WeekLayoutSlot previewItem = new WeekLayoutSlot(layout);
        previewItem.weekLayout = new WeekLayout(layout, R.id.item1);

        WidgetLayout mainLayout;

        // Only the colours of the day-of-month and weekday fields are set here. This method never
        // writes their text.
        parentLayout.setGravity(LayoutUtils.getGravity(theme,51));
        bgImg.applyBackground(request,1,0,false);
        dayOfMonth.setTextColor(textColor);
        week.setTextColor(subTextColor);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        String monthText = simpleDateFormat.format(new Date());
        month.setText(monthText);
        month.setTextColor(primaryThemeColor);

        // Without permission, an empty-state layout carrying the "not authorized" message replaces
        // the event list.
        if(!CalendarUtils.hasPermission(context)){
            // 权限检查
            EmptyStateBuilder emptyStateBuilder = EmptyStateBuilder.create(this);
            emptyStateBuilder.message.setText(context.getString(R.string.calendar_permissions_are_not_authorized));
            emptyStateBuilder.message.setTextColor(subTextColor);
            mainLayout = emptyStateBuilder.layout;
        }else {
            // 读取日历
            ArrayList<EventItem> events = (ArrayList) CalendarUtils.queryEvents(context,CalendarUtils.getUri(theme.get("calendar_data_source",String.class, "mfr")));
            // The event count picks the body: 0 gives the empty-state "no events today" message, 1
            // uses item_1, 2 uses item_2, and 3 or more uses item_3.
            int size = events.size();
            if (size == 0){
                EmptyStateBuilder emptyStateBuilder = EmptyStateBuilder.create(this);
                emptyStateBuilder.message.setText(context.getString(R.string.today_not_event));
                emptyStateBuilder.message.setTextColor(subTextColor);
                mainLayout = emptyStateBuilder.layout;
            }else{
                // 一个事件
                if(size == 1){
                    WidgetLayout event1 = new WidgetLayout(Calendar2x2Widget.this, R.layout.appwidget_calendar_2x2_item_1);
                    HashMap mapEvent1 = new HashMap<>();
                    CalendarHostView parentLayout1 = new CalendarHostView(event1, R.id.parent_layout);
                    mapEvent1.put(R.id.parent_layout, parentLayout1); // 先将宿主自身放入map
                    TextElement  itemTitle1 = new TextElement(event1,R.id.item_title1);
                    mapEvent1.put(R.id.item_title1,itemTitle1);

                    // The time text is bound through the point wrapper and point views, so its
                    // chain runs item_point_wrap, then item_point, then item_time1.
                    ButtonView childHost1 = WidgetFactory.bindChild(R.id.item_point_wrap, mapEvent1, new ContainerView(event1, R.id.item_point_wrap), event1, R.id.item_point);
                    TextElement itemTime1 = WidgetFactory.bindTimeText(R.id.item_point,mapEvent1,childHost1,event1,R.id.item_time1);

                    mapEvent1.put(R.id.item_time1, itemTime1);

                    itemTitle1.setText(events.get(0).getTitle());
                    itemTitle1.setTextColor(textColor);
                    itemTime1.setText(events.get(0).getTime());
                    itemTime1.setTextColor(subTextColor);
                    mainLayout = event1;
                }else if (size == 2){
                    WidgetLayout event2 = new WidgetLayout(Calendar2x2Widget.this, R.layout.appwidget_calendar_2x2_item_2);
                    HashMap mapEvent2 = new HashMap<>();
                    WeekLayout parentLayout1 = new WeekLayout(event2, R.id.parent_layout);

                    TextElement  itemTitle1 = WidgetFactory.bindTitleText(R.id.parent_layout,mapEvent2,parentLayout1,event2,R.id.item_title1);
                    mapEvent2.put(R.id.item_title1,itemTitle1);

                    ButtonView childHost1 = WidgetFactory.bindChild(R.id.item_point_wrap1, mapEvent2, new ContainerView(event2, R.id.item_point_wrap1), event2, R.id.item_point1);
                    TextElement itemTime1 = WidgetFactory.bindTimeText(R.id.item_point1,mapEvent2,childHost1,event2,R.id.item_time1);

                    // The second title is bound after the first time text, with item_time1 as its
                    // preceding id, which keeps the rows in order.
                    TextElement  itemTitle2 = WidgetFactory.bindSubsequentText(R.id.item_time1,mapEvent2,itemTime1,event2,R.id.item_title2);
                    mapEvent2.put(R.id.item_title2,itemTitle2);

                    ButtonView childHost2 = WidgetFactory.bindChild(R.id.item_point_wrap2, mapEvent2, new ContainerView(event2, R.id.item_point_wrap2), event2, R.id.item_point2);
                    TextElement itemTime2 = WidgetFactory.bindTimeText(R.id.item_point2,mapEvent2,childHost2,event2,R.id.item_time2);
                    mapEvent2.put(R.id.item_time2, itemTime2);

                    itemTitle1.setText(events.get(0).getTitle());
                    itemTitle1.setTextColor(textColor);
                    itemTime1.setText(events.get(0).getTime());
                    itemTime1.setTextColor(subTextColor);
                    itemTitle2.setText(events.get(1).getTitle());
                    itemTitle2.setTextColor(textColor);
                    itemTime2.setText(events.get(1).getTime());
                    itemTime2.setTextColor(subTextColor);
                    mainLayout = event2;
                }else{
                    // Only the first two events get their own rows. The third row is a summary
                    // line in the primary colour.
                    WidgetLayout event3 = new WidgetLayout(Calendar2x2Widget.this, R.layout.appwidget_calendar_2x2_item_3);
                    HashMap mapEvent3 = new HashMap<>();
                    WeekLayout parentLayout1 = new WeekLayout(event3, R.id.parent_layout);

                    TextElement  itemTitle1 = WidgetFactory.bindTitleText(R.id.parent_layout,mapEvent3,parentLayout1,event3,R.id.item_title1);
                    mapEvent3.put(R.id.item_title1,itemTitle1);

                    ButtonView childHost1 = WidgetFactory.bindChild(R.id.item_point_wrap1, mapEvent3, new ContainerView(event3, R.id.item_point_wrap1), event3, R.id.item_point1);
                    TextElement itemTime1 = WidgetFactory.bindTimeText(R.id.item_point1,mapEvent3,childHost1,event3,R.id.item_time1);

                    TextElement  itemTitle2 = WidgetFactory.bindSubsequentText(R.id.item_time1,mapEvent3,itemTime1,event3,R.id.item_title2);
                    mapEvent3.put(R.id.item_title2,itemTitle2);


                    ButtonView childHost2 = WidgetFactory.bindChild(R.id.item_point_wrap2, mapEvent3, new ContainerView(event3, R.id.item_point_wrap2), event3, R.id.item_point2);
                    TextElement itemTime2 = WidgetFactory.bindTimeText(R.id.item_point2,mapEvent3,childHost2,event3,R.id.item_time2);

                    TextElement  itemTitle3 = WidgetFactory.bindSubsequentText(R.id.item_time2,mapEvent3,itemTime2,event3,R.id.item_title3);
                    mapEvent3.put(R.id.item_title3,itemTitle3);
                    // 这个布局有个圆点
                    ButtonView point3 = WidgetFactory.bindChild(R.id.item_point_wrap, mapEvent3, new ContainerView(event3, R.id.item_point_wrap), event3, R.id.item_point3);
                    mapEvent3.put(R.id.item_point3,point3);


                    itemTitle1.setText(events.get(0).getTitle());
                    itemTitle1.setTextColor(textColor);
                    itemTime1.setText(events.get(0).getTime());
                    itemTime1.setTextColor(subTextColor);
                    itemTitle2.setText(events.get(1).getTitle());
                    itemTitle2.setTextColor(textColor);
                    itemTime2.setText(events.get(1).getTime());
                    itemTime2.setTextColor(subTextColor);
                    // 第三个
                    itemTitle3.setText(String.format(Locale.getDefault(),context.getString(R.string.today_have_n_event_format),events.size()-2));
                    itemTitle3.setTextColor(primaryThemeColor);

                    mainLayout = event3;
                }
            }
        }
        // The container's children are replaced by the chosen layout, which is either an empty
        // state or one of the three event layouts.
        container.clearChildren();
        container.setContent(mainLayout);

        // In preview mode, the container's click intent is built by WidgetFactory.buildIntent from
        // an empty Intent together with the launcher's layout and view id.
        if (isPreview()){
            Intent intent = new Intent();
            Intent finalIntent = WidgetFactory.buildIntent(launcher.layout, launcher.viewId, intent);
            container.layout.setClickIntent(container.viewId, finalIntent);
        }else{
            launcher.setClickIntent(defaultIntent());
            // Here permission is checked with the context from UsageStatsUtils rather than the
            // widget's own context. Without permission the container gets the default intent; with
            // it, the container gets an empty Intent.
            if(!CalendarUtils.hasPermission(UsageStatsUtils.getContext())){
                container.setClickIntent(defaultIntent());
            }else{
                Intent intent = new Intent();
                container.layout.setClickIntent(container.viewId, intent);
            }
        }
        // The outer layout is returned because mainLayout has already been nested inside its
        // container.
        return layout;
    }
}
