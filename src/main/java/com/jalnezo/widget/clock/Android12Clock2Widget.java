/*
 * Renders an analog clock whose colour variant comes from the theme's "clock_style" value,
 * choosing among eight layouts that share the same view ids. createPreview always shows the black
 * preview layout. A tap on the parent layout reaches onClick, which runs the theme's "launch"
 * target or opens the configuration when that target is empty.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.clock.databinding.AppwidgetClockCardAnalogAndroid122BlackPreviewBinding;

import java.util.HashMap;

import unnamed.AbstractWidget;
import unnamed.Android12Clock2ConfigActivity;
import unnamed.AnalogClockView;
import unnamed.ButtonView;
import unnamed.ContainerView;
import unnamed.DarkThemeHelper;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.IntentLauncher;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.ThemeConfig;
import unnamed.ThemeTextSizes;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
        widgetName = "安卓12模拟时钟#2",
        widgetDescription = "",
        needWidth = 2,
        needHeight = 2,
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 71,
        searchId = 1071,
        previewViewApi = Build.VERSION_CODES.N)
@WidgetBinding(value = Android12Clock2ConfigActivity.class)
public class Android12Clock2Widget extends AbstractWidget {

    public Android12Clock2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public View createPreview(RenderRequest request) {
        View view;
        // Uses the black preview layout regardless of clock_style or night mode.
        AppwidgetClockCardAnalogAndroid122BlackPreviewBinding inflate = AppwidgetClockCardAnalogAndroid122BlackPreviewBinding.inflate(LayoutInflater.from(request.context));
        view = inflate.getRoot();
        return view;
    }

    @Override
    public void onClick(Context context, Intent extras, int viewId) {
        // Reads the config from getConfig() rather than a request; taps on any view other than
        // parent_layout are ignored.
        ThemeConfig theme = getConfig();
        if (viewId == R.id.parent_layout) {
            String launch = theme.get("launch", String.class, null);
            // TextUtils.isEmpty treats null and empty launch values the same, and both lead to
            // openConfig.
            if (!TextUtils.isEmpty(launch)) {
                IntentLauncher.launch(context, launch);
            } else {
                openConfig(context, null);
            }
        }
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;
        // Night mode sets the dark flag on the config, but this method never reads it afterwards;
        // the layout choice depends only on clock_style.
        if (request.nightMode) {
            DarkThemeHelper.setDark(theme, true);
        }
        int layoutId;
        // clock_style defaults to 0. Values 1 to 7 pick white, blue, brown, green, pink, purple
        // and yellow; 0, negative values and anything above 7 fall to black. For example,
        // clock_style 3 gives the brown layout and 9 gives black.
        int clockStyle = theme.get("clock_style", int.class, 0);
        if (clockStyle == 1) {
            layoutId = R.layout.appwidget_clock_card_analog_android12_2_white;
        } else if (clockStyle == 2) {
            layoutId = R.layout.appwidget_clock_card_analog_android12_2_blue;
        } else if (clockStyle == 3) {
            layoutId = R.layout.appwidget_clock_card_analog_android12_2_brown;
        } else if (clockStyle == 4) {
            layoutId = R.layout.appwidget_clock_card_analog_android12_2_green;
        } else if (clockStyle == 5) {
            layoutId = R.layout.appwidget_clock_card_analog_android12_2_pink;
        } else if (clockStyle == 6) {
            layoutId = R.layout.appwidget_clock_card_analog_android12_2_purple;
        } else if (clockStyle == 7) {
            layoutId = R.layout.appwidget_clock_card_analog_android12_2_yellow;
        } else {
            layoutId = R.layout.appwidget_clock_card_analog_android12_2_black;
        }
        // Every variant must contain parent_layout, bg_img, analog_clock_layout and analog_clock,
        // since the same ids are bound whichever layoutId was chosen.
        WidgetLayout layout = new WidgetLayout(this, layoutId);
        HashMap group = new HashMap<>();
        ContainerView containerView = new ContainerView(layout, R.id.parent_layout);
        ButtonView bgImg = WidgetFactory.createButton(R.id.parent_layout, group, containerView, layout, R.id.bg_img);
        group.put(R.id.bg_img, bgImg);

        CalendarHost analogClockLayout = new CalendarHostView(layout, R.id.analog_clock_layout);
        group.put(R.id.analog_clock_layout, analogClockLayout);
        // analogClock is registered in group but gets no data in this method.
        AnalogClockView analogClock = new AnalogClockView(layout, R.id.analog_clock);
        group.put(R.id.analog_clock, analogClock);
        /* --------------- binding data & event --------------- */
        bgImg.bindBackground(request);
        // The ThemeTextSizes value, read with 8 as its second argument, feeds createBackground for
        // the clock layout background and is not used as a text size.
        int textSize = ThemeTextSizes.getSize(theme, 8);
        analogClockLayout.setBackground(IntentLauncher.createBackground(context, textSize));
        // Direct launch always gets a blank intent. Otherwise the content intent is used only when
        // "launch" is empty, matching the check in onClick.
        if (isPreview()) {
            Intent intent = new Intent();
            containerView.layout.setClickIntent(containerView.viewId, intent);
        } else {
            String launch = theme.get("launch", String.class, null);
            if (TextUtils.isEmpty(launch)) {
                containerView.setClickIntent(defaultIntent());
            } else {
                Intent intent = new Intent();
                containerView.layout.setClickIntent(containerView.viewId, intent);
            }
        }
        return layout;
    }
}
