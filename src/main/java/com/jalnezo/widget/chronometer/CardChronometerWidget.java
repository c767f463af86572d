/*
 * Runs a two-by-two stopwatch widget whose state lives in prefs under three keys: is_running,
 * control_time and duration, all times in milliseconds. onClick switches between running and
 * paused, or clears the paused total, and then calls refresh. render reads the same keys to draw
 * either a counting chronometer or a fixed time string. While running, control_time holds an
 * elapsedRealtime base chosen so that counting up from it shows the accumulated total; while
 * paused, duration holds that total.
 */
package com.jalnezo.widget.chronometer;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.Locale;

import unnamed.AbstractWidget;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.ChronometerCardRenderer;
import unnamed.ChronometerView;
import unnamed.ContainerView;
import unnamed.ColorUtils;
import unnamed.DimensionUtils;
import unnamed.Logger;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TextElement;
import unnamed.ThemeConfig;
import unnamed.ThemeTextSizes;
import unnamed.WidgetBackground;
import unnamed.WidgetBinding;
import unnamed.WidgetDefaults;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
        widgetId = 67, widgetName = "计时器", widgetDescription = "",
        needWidth = 2, needHeight = 2,previewWidth = 2, previewHeight = 2,
        searchId = 1067
)
@WidgetBinding(ChronometerCardRenderer.class)
public class CardChronometerWidget extends AbstractWidget {

    public CardChronometerWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * Handles clicks routed back by view id; any id other than the two buttons is only logged.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        Logger.debug(intent.toString());
        if(viewId == R.id.handle_btn) {
            if(prefs.getBoolean("is_running", false)){
                // 暂停
                long ct = SystemClock.elapsedRealtime();
                // A missing base reads as -1, and the current time is then subtracted from itself,
                // so this pause stores a duration of 0.
                long controlTime = prefs.getLong("control_time", -1);
                ct -= controlTime == -1 ? SystemClock.elapsedRealtime():controlTime;
                prefs.putLong("duration", ct);
                prefs.putBoolean("is_running", false);
            }else {
                // 运行
                long ct = SystemClock.elapsedRealtime();

                // Backdates the base by the paused total so the count resumes where it stopped:
                // duration 65,000 at elapsedRealtime 1,000,000 stores 935,000, and a pause at
                // 1,010,000 then stores 75,000.
                ct -= getDuration();
                prefs.putLong("control_time", ct);
                prefs.putBoolean("is_running", true);
            }
            refresh();
        }else if(viewId == R.id.reset_btn) {
            // Only the paused total is cleared; is_running and control_time are left untouched,
            // and render hides this button while running.
            prefs.putLong("duration", 0L);
            refresh();
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        // Applies theme 0 to the request config before building the preview through createView.
        WidgetDefaults.applyTheme(request.config, 0);
        return createView(request);
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;
        // In night mode the theme colours for request.textColor are set to alpha 255 and reset
        // before mainColor is read from them.
        if (request.nightMode) {
            WidgetBackground.setAlpha(theme, request.textColor, 255);
            ColorUtils.reset(theme, request.textColor);
        }
        int mainColor = WidgetBackground.getAlpha(theme, request.textColor, 255);
        int orange = context.getResources().getColor(R.color.orange_700);
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_chronometer_card);
        HashMap<Integer, CalendarHost> hostMap = new HashMap<>();
        // 背景色
        ContainerView parent = new ContainerView(layout, R.id.parent_layout);
        hostMap.put(R.id.parent_layout, parent);
        ButtonView bgImg = new ButtonView(layout, R.id.bg_img);
        hostMap.put(R.id.bg_img, bgImg);
        ChronometerView chronometer = new ChronometerView(layout, R.id.chronometer);
        hostMap.put(R.id.chronometer, chronometer);
        TextElement tv = new TextElement(layout, R.id.tv);
        hostMap.put(R.id.tv, tv);
        ButtonView handleBtn = new ButtonView(layout, R.id.handle_btn);
        hostMap.put(R.id.handle_btn, handleBtn);
        ButtonView resetBtn = new ButtonView(layout, R.id.reset_btn);
        hostMap.put(R.id.reset_btn, resetBtn);

        // 背景色
        bgImg.bindBackground(request);
        parent.bindSize(request.size, theme, false);
        // color
        chronometer.setTextColor(mainColor);
        chronometer.setTextSize(ThemeTextSizes.get(theme, 30));
        resetBtn.setTint(mainColor);
        tv.setTextColor(mainColor);
        tv.setText((String) theme.get("text_content", String.class, context.getString(R.string.touch_fish_ing)));
        tv.setTextSize(DimensionUtils.sp(theme, 14));
        // OR-ing with 0xff000000 sets the alpha byte to 255, so the play/pause tint is opaque
        // whatever alpha the themed orange carries.
        handleBtn.setTint(ColorUtils.apply(theme, orange) | 0xff000000);
        // 计时
        if(prefs.getBoolean("is_running", false)) {
            boolean countUp = true;
            long controlTime = prefs.getLong("control_time", -1);
            // The stored base is already in elapsedRealtime terms, which is what the chronometer
            // counts from; a missing base (-1) falls back to now and starts from zero.
            chronometer.start(controlTime == -1
                            ? SystemClock.elapsedRealtime():controlTime
                    , null, countUp);
            handleBtn.setBackgroundResource(R.drawable.appwidget_chronometer_ic_round_pause_circle_filled_24);
            resetBtn.setVisibility(View.GONE);
        }else {
            // Paused: the chronometer gets a base of now minus duration, and then a fixed text
            // built from the same duration is set on it.
            chronometer.start(SystemClock.elapsedRealtime() - getDuration(), null, false);
            long duration = getDuration();
            // Splits duration by repeated division and subtraction; e.g. 3,725,000 ms gives 0
            // days, 1 hour, 2 minutes and 5 seconds.
            int days = (int) (duration / (24 * 60 * 60 * 1000));
            duration -= days * (24 * 60 * 60 * 1000L);
            int hours = (int) (duration / (60 * 60 * 1000));
            duration -= hours * (60 * 60 * 1000L);
            int minutes = (int) (duration / (60 * 1000));
            duration -= minutes * (60 * 1000L);
            int seconds = (int) (duration / (1000));
            String formatTime;
            // With days the seconds are dropped: 90,061,000 ms shows 1:01:01 as
            // days:hours:minutes, 3,725,000 ms shows 01:02:05 and 65,000 ms shows 01:05.
            if (days > 0) {
                formatTime = String.format(Locale.getDefault(),"%d:%02d:%02d", days, hours, minutes);
            } else if (hours > 0) {
                formatTime = String.format(Locale.getDefault(),"%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                formatTime = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
            }
            chronometer.setText(formatTime);
            handleBtn.setBackgroundResource(R.drawable.appwidget_chronometer_ic_round_play_circle_filled_24);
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
     * Paused total in milliseconds; 0 when nothing is stored or after a reset.
     */
    public final long getDuration() {
        return prefs.getLong("duration", 0L);
    }
}
