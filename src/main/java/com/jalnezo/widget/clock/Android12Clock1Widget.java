/*
 * Renders an analog clock in a black or white layout chosen by the theme's dark flag, which night
 * mode forces on. createPreview always shows the white preview layout, whatever the theme. A tap
 * on the parent layout reaches onClick, which launches the theme's "launch" target or opens the
 * configuration when that target is empty.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.clock.databinding.AppwidgetClockCardAnalogAndroid12WhitePreviewBinding;

import java.util.HashMap;

import unnamed.AbstractWidget;
import unnamed.Android12Clock1ConfigActivity;
import unnamed.AnalogClockView;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.ContainerView;
import unnamed.DarkThemeHelper;
import unnamed.IntentLauncher;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.ThemeConfig;
import unnamed.ThemeTextSizes;
import unnamed.WidgetBinding;
import unnamed.WidgetConfigHelper;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
        widgetName = "安卓12模拟时钟#1",
        widgetDescription = "",
        needWidth = 2,
        needHeight = 2,
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 70,
        searchId = 1070,
        previewViewApi = Build.VERSION_CODES.N)
@WidgetBinding(value = Android12Clock1ConfigActivity.class)
public class Android12Clock1Widget extends AbstractWidget {

    public Android12Clock1Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public View createPreview(RenderRequest request) {
        View view;
        AppwidgetClockCardAnalogAndroid12WhitePreviewBinding inflate = AppwidgetClockCardAnalogAndroid12WhitePreviewBinding.inflate(LayoutInflater.from(request.context));
        view = inflate.getRoot();
        return view;
    }

    @Override
    public void onClick(Context context, Intent extras, int viewId) {
        // Uses getConfig() rather than a request config, and acts only on parent_layout taps.
        ThemeConfig theme = getConfig();
        if (viewId == R.id.parent_layout) {
            String launch = theme.get("launch", String.class, null);
            // A null or empty launch falls through to openConfig with no extras.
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
        // setDark runs before isDark, so in night mode isDark reads the forced value; the change
        // is written into the config object and is not undone after rendering.
        if (request.nightMode) {
            DarkThemeHelper.setDark(theme, true);
        }
        boolean darkTheme = DarkThemeHelper.isDark(theme, true);

        // True selects the black layout and false the white one; both must contain parent_layout,
        // bg_img, analog_clock_layout and analog_clock, because the same ids are bound below.
        WidgetLayout layout = new WidgetLayout(this, darkTheme ? R.layout.appwidget_clock_card_analog_android12_black : R.layout.appwidget_clock_card_analog_android12_white);
        HashMap group = new HashMap<>();
        ContainerView containerView = new ContainerView(layout, R.id.parent_layout);
        ButtonView bgImg = WidgetFactory.createButton(R.id.parent_layout, group, containerView, layout, R.id.bg_img);
        group.put(R.id.bg_img, bgImg);

        CalendarHost analogClockLayout = new CalendarHostView(layout, R.id.analog_clock_layout);
        group.put(R.id.analog_clock_layout, analogClockLayout);
        AnalogClockView analogClock = new AnalogClockView(layout, R.id.analog_clock);
        group.put(R.id.analog_clock, analogClock);
        /* --------------- binding data & event --------------- */
        bgImg.bindBackground(request);
        // The ThemeTextSizes value, read with 8 as its second argument, is passed to
        // createBackground for the clock layout background and is not applied to any text.
        int textSize = ThemeTextSizes.getSize(theme, 8);
        analogClockLayout.setBackground(IntentLauncher.createBackground(context, textSize));
        if (isPreview()) {
            // In preview the container always gets a blank intent, whatever "launch" holds.
            Intent intent = new Intent();
            containerView.layout.setClickIntent(containerView.viewId, intent);
        } else {
            // Here the launch target comes from WidgetConfigHelper, while onClick reads the
            // "launch" key itself. An empty value keeps the content intent.
            String launch = WidgetConfigHelper.getLaunch(theme);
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
