/*
 * Runs the same stopwatch on the appwidget_chronometer_miui_card layout with the same prefs keys,
 * but control_time is stored as System.currentTimeMillis wall-clock time. onClick updates
 * is_running, control_time and duration and calls refresh. render then converts the wall-clock
 * anchor into an elapsedRealtime base for the chronometer, or shows a fixed paused time, and sets
 * matching content descriptions on the handle button.
 */
package com.jalnezo.widget.chronometer.minu;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.Locale;

import unnamed.AbstractWidget;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.ContainerView;
import unnamed.ChronometerView;
import unnamed.MiuiChronometerRenderer;
import unnamed.ProviderLink;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TextElement;
import unnamed.TextResolver;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.Logger;
import unnamed.ThemeConfig;

@WidgetMeta(
        widgetId = 82, widgetName = "计时器", widgetDescription = "",
        needWidth = 2, needHeight = 2,previewWidth = 2, previewHeight = 2,
        searchId = 1082
)
@WidgetBinding(MiuiChronometerRenderer.class)
@ProviderLink(MiuiChronometer2x2WidgetProvider.class)
public class MiuiChronometer2x2Widget extends AbstractWidget {

    public MiuiChronometer2x2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * Same click flow as the card widget but in wall-clock millis; a missing control_time defaults
     * to now, so pausing stores 0.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        Logger.debug(intent.toString());
        if(viewId == R.id.handle_btn) {
            if(prefs.getBoolean("is_running", false)){
                // 暂停
                long ct = System.currentTimeMillis();
                ct -= prefs.getLong("control_time", System.currentTimeMillis());
                prefs.putLong("duration", ct);
                prefs.putBoolean("is_running", false);
            }else {
                // 运行
                long ct = System.currentTimeMillis();
                // Backdates the wall-clock start by the paused total: duration 30,000 at time T
                // stores T minus 30,000, so render later shows 30 seconds plus whatever has passed
                // since.
                ct -= getDuration();
                prefs.putLong("control_time", ct);
                prefs.putBoolean("is_running", true);
            }
            refresh();
        }else if(viewId == R.id.reset_btn) {
            // Only the paused total is cleared; render hides this button while running.
            prefs.putLong("duration", 0L);
            refresh();
        }
    }


    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_chronometer_miui_card);
        HashMap<Integer, CalendarHost> hostMap = new HashMap<>();
        // 背景色
        ContainerView parent = new ContainerView(layout, android.R.id.background);
        hostMap.put(android.R.id.background, parent);
        ChronometerView chronometer = new ChronometerView(layout, R.id.chronometer);
        hostMap.put(R.id.chronometer, chronometer);
        TextElement tv = new TextElement(layout, R.id.tv);
        hostMap.put(R.id.tv, tv);
        ButtonView handleBtn = new ButtonView(layout, R.id.handle_btn);
        hostMap.put(R.id.handle_btn, handleBtn);
        ButtonView resetBtn = new ButtonView(layout, R.id.reset_btn);
        hostMap.put(R.id.reset_btn, resetBtn);

        // 背景色
        parent.bindSize(request.size, theme, false);
        // color
        chronometer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
        tv.setText(TextResolver.resolve(theme,"摸鱼ing"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);

        // 计时
        if(prefs.getBoolean("is_running", false)) {
            boolean countUp = true;
            // Elapsed running time in wall-clock terms; a missing control_time makes it 0.
            long ct = System.currentTimeMillis();
            ct -= prefs.getLong("control_time", System.currentTimeMillis());

            // The chronometer counts from an elapsedRealtime base, so the wall-clock span is
            // subtracted from the current elapsedRealtime: 90,000 ms elapsed gives a base 90,000
            // ms in the past and a display of 01:30.
            chronometer.start(SystemClock.elapsedRealtime() - ct, null, countUp);
            // 替换图标
            handleBtn.setBackgroundResource(R.drawable.appwidget_chronometer_ic_round_pause_circle_filled_24);
            // Labels the handle button for accessibility to match its pause icon; the paused
            // branch sets the start label.
            handleBtn.layout.setContentDescription(handleBtn.viewId,"暂停计时");
            resetBtn.setVisibility(View.GONE);
        }else {
            // Paused: the base is now minus duration, and then a fixed text built from the same
            // duration is set on the chronometer.
            chronometer.start(SystemClock.elapsedRealtime() - getDuration(), null, false);
            long duration = getDuration();
            // Breaks duration into days, hours, minutes and seconds; e.g. 200,000 ms gives 3
            // minutes and 20 seconds and formats as 03:20, and with any days the seconds are
            // dropped.
            int days = (int) (duration / (24 * 60 * 60 * 1000));
            duration -= days * (24 * 60 * 60 * 1000L);
            int hours = (int) (duration / (60 * 60 * 1000));
            duration -= hours * (60 * 60 * 1000L);
            int minutes = (int) (duration / (60 * 1000));
            duration -= minutes * (60 * 1000L);
            int seconds = (int) (duration / (1000));
            String formatTime;
            if (days > 0) {
                formatTime = String.format(Locale.getDefault(),"%d:%02d:%02d", days, hours, minutes);
            } else if (hours > 0) {
                formatTime = String.format(Locale.getDefault(),"%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                formatTime = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
            }
            chronometer.setText(formatTime);
            // 替换图标
            handleBtn.setBackgroundResource(R.drawable.appwidget_chronometer_ic_round_play_circle_filled_24);
            handleBtn.layout.setContentDescription(handleBtn.viewId,"开始计时");
            resetBtn.setVisibility(View.VISIBLE);
        }
        // 接管点击
        if(isPreview()) {
            Intent extras = new Intent();
            Intent data = WidgetFactory.createClickIntent(handleBtn.layout, handleBtn.viewId, extras);
            data = WidgetFactory.createClickIntent(resetBtn.layout, resetBtn.viewId, data);
            parent.layout.setClickIntent(parent.viewId, data);
        }else {
            Intent extras = new Intent();
            Intent data = WidgetFactory.createClickIntent(handleBtn.layout, handleBtn.viewId, extras);
            resetBtn.layout.setClickIntent(resetBtn.viewId, data);
            parent.setClickIntent(defaultIntent());
        }
        return layout;
    }
    /**
     * Paused total in milliseconds, 0 if unset or reset.
     */
    public final long getDuration() {
        return prefs.getLong("duration", 0L);
    }
}
