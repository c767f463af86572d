/*
 * Draws an analog clock widget with an hour text over a themed background. render and
 * createPreview derive the text colour the same way, from the theme, the request alpha and the
 * same colorBits value. createPreview inflates a static preview layout and tints its background
 * directly, while render builds the remote layout elements. A tap on the parent layout reaches
 * onClick, which runs the theme's "launch" target or opens the configuration when that value is
 * null or empty.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.clock.databinding.AppwidgetClockCardAnalog73PreviewBinding;

import java.util.HashMap;

import unnamed.AbstractWidget;
import unnamed.AnalogClock73ConfigActivity;
import unnamed.AnalogClockView;
import unnamed.AnalogTextElement;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.ColorHelper;
import unnamed.ContainerView;
import unnamed.IntentLauncher;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TextElement;
import unnamed.ThemeConfig;
import unnamed.ThemeDimens;
import unnamed.ThemeInsets;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
        widgetName = "时钟#3",
        widgetDescription = "",
        needWidth = 2,
        needHeight = 2,
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 73,
        searchId = 1073,
        previewViewApi = Build.VERSION_CODES.N)
@WidgetBinding(value = AnalogClock73ConfigActivity.class)
public class AnalogClock73Widget extends AbstractWidget {

    public AnalogClock73Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public View createPreview(RenderRequest request) {
        View view;
        int colorBits = 0xff;
        int color;
        ThemeConfig theme = request.config;
        color = ColorHelper.withAlpha(theme, request.alpha, colorBits);

        AppwidgetClockCardAnalog73PreviewBinding inflate = AppwidgetClockCardAnalog73PreviewBinding.inflate(LayoutInflater.from(request.context));
        ImageView bgImg = inflate.bgImg;
        // Tints bgImg with request.backgroundColor through a ColorStateList rather than binding
        // the themed background, so the preview colour comes straight from the request.
        bgImg.setBackgroundTintList(ColorStateList.valueOf(request.backgroundColor));
        TextView analogHour = inflate.analogHour;
        analogHour.setTextColor(color);
        view = inflate.getRoot();
        return view;
    }

    @Override
    public void onClick(Context context, Intent extras, int viewId) {
        // Reads the widget's own config rather than a request config; any viewId other than
        // parent_layout is ignored.
        ThemeConfig theme = getConfig();
        if (viewId == R.id.parent_layout) {
            String launch = theme.get("launch", String.class, null);
            // TextUtils.isEmpty treats null and "" alike, so a missing key and a blank one both
            // fall through to openConfig.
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
        int colorBits = 0xff;
        int color = ColorHelper.withAlpha(theme, request.alpha, colorBits);

        // The hour text size and the clock background's padding both come from theme lookups, with
        // 46 and 0 passed alongside the theme.
        int hourTextSize = ThemeDimens.getDimension(theme, 46);
        int padding = ThemeInsets.get(theme, 0);
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_clock_card_analog_73);
        HashMap group = new HashMap<>();
        ContainerView containerView = new ContainerView(layout, R.id.parent_layout);
        ButtonView bgImg = WidgetFactory.createButton(R.id.parent_layout, group, containerView, layout, R.id.bg_img);
        group.put(R.id.bg_img, bgImg);

        TextElement analogHour = new AnalogTextElement(layout, R.id.analog_hour);
        group.put(R.id.analog_hour, analogHour);

        // Typed as CalendarHost but built as CalendarHostView; in this method it only receives the
        // background set below.
        CalendarHost analogClockLayout = new CalendarHostView(layout, R.id.analog_clock_layout);
        group.put(R.id.analog_clock_layout, analogClockLayout);
        // analogClock is registered in group but gets no data in this method.
        AnalogClockView analogClock = new AnalogClockView(layout, R.id.analog_clock);
        group.put(R.id.analog_clock, analogClock);

        /* --------------- binding data & event --------------- */

        bgImg.bindBackground(request);
        analogHour.setTextColor(color);
        analogHour.setTextSize(hourTextSize);
        // createBackground builds the clock layout's background from the context and the padding
        // read above.
        analogClockLayout.setBackground(IntentLauncher.createBackground(context, padding));
        // Direct launch always gets a blank intent. Otherwise the content intent is used only when
        // "launch" is null or empty, which mirrors the test in onClick.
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
