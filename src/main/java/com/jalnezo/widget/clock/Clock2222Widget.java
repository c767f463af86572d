/*
 * A fixed 2x2 analog clock widget. render picks a light or dark layout from the boolean
 * "analog_2222_style" setting, draws the background and sizes the parent. It then sets one click
 * intent on the parent layout. onClick handles taps on that parent by launching the stored
 * "launch" target, or by opening the config screen when none is stored. createPreview ignores the
 * config and always inflates the dark-fix binding.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.clock.databinding.AppwidgetClock2222DarkFixBinding;

import java.util.HashMap;

import unnamed.ContainerView;
import unnamed.WidgetDefaults;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import unnamed.ThemeConfig;
import unnamed.Clock2222Provider;
import unnamed.ThemeHelper;
import unnamed.WidgetFactory;
import unnamed.IntentLauncher;
import unnamed.WidgetLayout;
import unnamed.AnalogClockView;
import unnamed.CalendarHostView;
import unnamed.WidgetMeta;

@WidgetMeta(
        widgetId = 74, previewWidth = 2, needWidth = 2, needHeight = 2, previewHeight = 2,
        previewViewApi = Build.VERSION_CODES.N, widgetName = "时钟#2", searchId = 1074,
        canHorResize = false, canVerResize = false,
        widgetDescription = ""
)
@WidgetBinding(Clock2222Provider.class)
public class Clock2222Widget extends AbstractWidget {

    public Clock2222Widget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int target) {
        ThemeConfig config = getConfig();
        // Only the parent layout is handled; taps reported for any other target id do nothing.
        if (target == R.id.parent_layout) {
            String launch = config.get("launch", String.class, null);
            // TextUtils.isEmpty is true for both null and "", so a missing key and a cleared value
            // both fall back to openConfig.
            if (!TextUtils.isEmpty(launch)) {
                IntentLauncher.launch(context, launch);
            } else {
                openConfig(context, null);
            }
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        // The preview does not read the style setting or night mode, so it can differ from a
        // placed widget that uses the light layout.
        return AppwidgetClock2222DarkFixBinding.inflate(LayoutInflater.from(request.context)).getRoot();
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig config = request.config;
        // Night mode writes false into the request's config object, so the lookup below always
        // selects the dark layout then, whatever style was stored before.
        if (request.nightMode) {
            config.put("analog_2222_style", Boolean.FALSE);
        }
        // Read after the night-mode override; when true the background is drawn with Color.WHITE
        // instead of WidgetDefaults.DEFAULT_COLOR.
        boolean isNightTheme = ThemeHelper.isNightTheme(config);
        WidgetLayout layout = new WidgetLayout(this, config.get("analog_2222_style", boolean.class, Boolean.FALSE)
                ? R.layout.appwidget_clock_2222_light
                : R.layout.appwidget_clock_2222_dark
        );
        HashMap elements = new HashMap<>();
        ContainerView parentLayout = new ContainerView(layout, R.id.parent_layout);
        // The background button is created under the parent container and registered in the
        // elements map by its view id, like the clock views after it.
        ButtonView bgImg = WidgetFactory.createButton(R.id.parent_layout, elements, parentLayout, layout, R.id.bg_img);
        elements.put(R.id.bg_img, bgImg);
        CalendarHostView analogClockLayout = new CalendarHostView(layout, R.id.analog_clock_layout);
        elements.put(R.id.analog_clock_layout, analogClockLayout);
        AnalogClockView analogClock = new AnalogClockView(layout, R.id.analog_clock);
        elements.put(R.id.analog_clock, analogClock);
        int backgroundColor = WidgetDefaults.DEFAULT_COLOR;
        String launch = WidgetDefaults.DEFAULT_TEXT;

        // Alpha 255 makes the background fully opaque; the same bindBackground call in the month
        // widget passes its corner radius in the last argument.
        bgImg.bindBackground(request, isNightTheme ? Color.WHITE : backgroundColor, 255, 15);

        parentLayout.bindSize(request.size, config, true);
        // The parent gets defaultIntent() only on a placed widget with no launch target; in
        // preview, or when a target is set, it gets an empty Intent instead.
        if (isPreview()) {
            Intent mainAPP = new Intent();
            parentLayout.layout.setClickIntent(parentLayout.viewId, mainAPP);
        } else {
            if (TextUtils.isEmpty(config.get("launch", String.class, null))) {
                parentLayout.setClickIntent(defaultIntent());
            } else {
                Intent mainAPP = new Intent();
                parentLayout.layout.setClickIntent(parentLayout.viewId, mainAPP);
            }
        }

        return layout;
    }
}
