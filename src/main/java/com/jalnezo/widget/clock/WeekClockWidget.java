/*
 * Renders a two-cell home-screen widget: a weekday cell drawn on a tinted trapezoid background,
 * and a time cell with hour and minute digits and two split dots. render builds the view wrappers
 * on a WidgetLayout, loads and tints the weekday background through Glide, applies theme colors
 * and sets click intents. onClick sends a click on either cell to the action stored under launch_0
 * or launch_1, or opens the config screen when that key is empty. onAttach registers a date-change
 * receiver that calls refresh, and onDetach removes it, so the weekday text is formatted again
 * when the day changes.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import unnamed.WidgetMeta;
import unnamed.WidgetStrings;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.WeekLayout;
import unnamed.ContainerView;
import unnamed.NumberTextElement;
import unnamed.BroadcastHub;
import unnamed.TextElement;
import unnamed.CalendarHost;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.ThemeHelper;
import unnamed.RenderRequest;
import unnamed.ThemeAccents;
import unnamed.ThemeColors;
import unnamed.ThemeConfig;
import unnamed.WidgetConfigActivity;
import unnamed.DimensionUtils;
import unnamed.WidgetFactory;
import unnamed.ColorBlender;
import unnamed.IntentLauncher;
import unnamed.WidgetLayout;
import unnamed.ThemeTextColors;

@WidgetMeta(widgetId = 75, previewWidth = 2, widgetName = "星期与时间", widgetDescription = "", previewViewApi = Build.VERSION_CODES.N, searchId = 1075,
        needHeight = 1, needWidth = 2, previewHeight = 1, canHorResize = false, canVerResize = false)
@WidgetBinding(WidgetConfigActivity.class)
public class WeekClockWidget extends AbstractWidget {

    public WeekClockWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /**
     * Each cell reads its own stored action key. TextUtils.isEmpty treats null and "" alike, so
     * either one opens the config screen. A click on any other view id does nothing.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        ThemeConfig config = getConfig();
        if (viewId == R.id.week_wrap) {
            String action = config.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(action)) {
                IntentLauncher.launch(context, action);
            } else {
                openConfig(context,null);
            }
        } else if (viewId == R.id.time_wrap) {
            String action = config.get("launch_1", String.class, null);
            if (!TextUtils.isEmpty(action)) {
                IntentLauncher.launch(context, action);
            } else {
                openConfig(context,null);
            }
        }
    }

    /**
     * This is a field so onAttach and onDetach hand BroadcastHub the same object. Only
     * ACTION_DATE_CHANGED calls refresh. That matters because weekEn is formatted only once per
     * render, from the date at that moment.
     */
    public final BroadcastHub.Receiver dateChangedReceiver = new BroadcastHub.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                refresh();
            }
        }
    };

    /**
     * The filter holds this single action, and the config argument is not used here.
     */
    @Override
    public void onAttach(ThemeConfig config) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        // This callback instance is registered, and onDetach must unregister the same instance.
        BroadcastHub.INSTANCE.register(intentFilter, dateChangedReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BroadcastHub.INSTANCE.unregister(dateChangedReceiver);
    }

    /**
     * Shows a static drawable rather than a live render, picking the night variant when
     * request.nightMode is set. FIT_CENTER with adjusted view bounds keeps the image's aspect
     * ratio.
     */
    @Override
    public View createPreview(RenderRequest request) {
        ScalableImageView imgView = new ScalableImageView(request.context);
        imgView.setScalableType(ScalableType.FIT_CENTER);
        imgView.setAdjustViewBounds(true);
        imgView.setImageResource(request.nightMode ? R.drawable.appwidget_clock_img_preview_week_night :
                R.drawable.appwidget_clock_img_preview_week);
        return imgView;
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        Context context = request.context;
        ThemeConfig config = request.config;

        // In night mode, the request's accent color and the 0xFFAD3B accent are written into the
        // config before the ThemeColors.getColor and ThemeAccents.getAccent reads further down.
        // Those reads take the same values as defaults.
        if (request.nightMode) {
            ThemeColors.setColor(config, request.accentColor, 0xFF);
            ThemeAccents.setAccent(config, 0xFFAD3B, 0xFF);
        }

        // Each wrapper is created against widgetLayout and recorded in viewRefs under its view id.
        // The WidgetFactory helpers take the parent's id and wrapper together with the new child's
        // id, giving the chain container, bgImg, weekBg, weekWrap.
        WidgetLayout widgetLayout = new WidgetLayout(WeekClockWidget.this, R.layout.appwidget_clock_rect);
        HashMap viewRefs = new HashMap<>();
        ContainerView container = new ContainerView(widgetLayout, R.id.parent_layout);
        ButtonView bgImg = WidgetFactory.putContainerAndNewImage(R.id.parent_layout, viewRefs, container, widgetLayout, R.id.bg_img);
        ButtonView weekBg = WidgetFactory.putAndNewImage(R.id.bg_img, viewRefs, bgImg, widgetLayout, R.id.week_bg);
        CalendarHost weekWrap = WidgetFactory.putAndNewLayout(R.id.week_bg, viewRefs, weekBg, widgetLayout, R.id.week_wrap);
        viewRefs.put(R.id.week_wrap, weekWrap);
        TextElement week = new NumberTextElement(widgetLayout, R.id.week);
        viewRefs.put(R.id.week, week);

        TextElement weekEn = new TextElement(widgetLayout, R.id.week_en);
        viewRefs.put(R.id.week_en, weekEn);
        // The time cell is a WeekLayout held as a CalendarHost, the same type as weekWrap, so both
        // cells take click intents the same way below.
        CalendarHost timeWrap = new WeekLayout(widgetLayout, R.id.time_wrap);
        viewRefs.put(R.id.time_wrap, timeWrap);
        TextElement hour = new NumberTextElement(widgetLayout, R.id.hour);
        viewRefs.put(R.id.hour, hour);
        ButtonView splitPointTop = new ButtonView(widgetLayout, R.id.split_point_top);
        ButtonView splitPointBottom = WidgetFactory.putAndNewImage(R.id.split_point_top, viewRefs, splitPointTop, widgetLayout, R.id.split_point_bottom);
        viewRefs.put(R.id.split_point_bottom, splitPointBottom);
        TextElement minute = new NumberTextElement(widgetLayout, R.id.minute);
        viewRefs.put(R.id.minute, minute);
        String text = WidgetStrings.TEXT;

        int cornerRadius = DimensionUtils.getCornerRadius(config, 15);


        bgImg.bindBackground(request);
        container.setGravity(ThemeHelper.getGravity(config, Gravity.CENTER));
        // Locale.US with pattern EEE gives a three-letter English weekday such as Mon, whatever
        // the device language. The text stays fixed until the next render.
        weekEn.setText(new SimpleDateFormat("EEE", Locale.US).format(new Date()));

        // The configured corner radius (15 when unset) is converted to pixels. It rounds only the
        // top-left and bottom-left corners, following GranularRoundedCorners' order of topLeft,
        // topRight, bottomRight, bottomLeft.
        int margin = UsageStatsUtils.dp2px(request.context, cornerRadius);
        try {
            int bgHeight = UsageStatsUtils.dp2px(request.context, 56.0F);
            // submit().get() blocks the rendering thread until Glide has decoded the bitmap. On
            // failure the stack trace is printed and weekBg gets no bitmap, but the tint below is
            // still applied.
            Bitmap bg = Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.appwidget_clock_drawable_rect_trapezoid)
                    .override(-1, bgHeight)
                    .transform(new GranularRoundedCorners(margin, 0, 0, margin))
                    .submit().get();
            weekBg.setBitmap(bg);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        int bgColor = ThemeAccents.getAccent(config, 0xFFAD3B, 0xFF);
        weekBg.setTint(bgColor);

        int textColor = ThemeTextColors.getTextColor(request);
        week.setTextColor(textColor);
        weekEn.setTextColor(textColor);
        // The same color is used for the hour, the minute and, possibly with its alpha reduced,
        // the split dots.
        int timeColor = ThemeColors.getColor(config, request.accentColor, 0xFF);
        // The split points are drawn at most half opaque
        int splitColor;
        // Example: a time color with alpha 200 goes through setAlpha with 127, while one with
        // alpha 100 keeps its own alpha. So the dots are never more opaque than the digits.
        if (Color.alpha(timeColor) > 127) {
            splitColor = ColorBlender.setAlpha(timeColor,127);
        } else {
            splitColor = timeColor;
        }
        hour.setTextColor(timeColor);
        minute.setTextColor(timeColor);

        splitPointTop.setTint(splitColor);
        splitPointBottom.setTint(splitColor);


        // In preview, one fill-in intent is threaded through the container and then the weekday
        // cell, each applyFillInIntent call returning the intent given to the next. The last
        // result becomes the time cell's click intent.
        if (isPreview()) {
            Intent setFillInIntent = new Intent();
            Intent weekFillInIntent = WidgetFactory.applyFillInIntent(container.layout, container.viewId, setFillInIntent);

            Intent timeFillInIntent = WidgetFactory.applyFillInIntent(weekWrap.layout, weekWrap.viewId, weekFillInIntent);

            timeWrap.layout.setClickIntent(timeWrap.viewId, timeFillInIntent);
        } else {
            // Outside preview, the container always gets defaultIntent. Each cell gets
            // defaultIntent when its launch key is empty; otherwise it gets an empty fill-in
            // intent on its own view id, matching the launch_0 and launch_1 branches in onClick.
            container.setClickIntent(defaultIntent());

            String action0 = config.get("launch_0", String.class, null);
            if (TextUtils.isEmpty(action0)) {
                weekWrap.setClickIntent(defaultIntent());
            } else {
                Intent setFillInIntent = new Intent();
                weekWrap.layout.setClickIntent(weekWrap.viewId, setFillInIntent);
            }

            String action1 = config.get("launch_1", String.class, null);
            if (TextUtils.isEmpty(action1)) {
                timeWrap.setClickIntent(defaultIntent());
            } else {
                Intent setFillInIntent = new Intent();
                timeWrap.layout.setClickIntent(timeWrap.viewId, setFillInIntent);
            }
        }

        return widgetLayout;
    }

}
