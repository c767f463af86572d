/*
 * Renders a larger clock-and-weather card with separate time and date lines, a break line, a
 * two-line weather block with icon, and a summary text that can marquee. createRemoteViews wraps
 * the views of one WidgetLayout as elements keyed by id, styles them from the request's
 * ThemeConfig, fills in weather text or placeholders, then wires four tap targets. onClick serves
 * those targets. The body opens the city settings or the weather design page, and the time, date
 * and weather areas launch the packages under "launch_0", "launch_1" and "launch_app_pkg_2". A
 * missing city or package leads to a toast and a design page.
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.widget.weather.databinding.AppwidgetWeatherClockCard2PreviewBinding;
import com.xxxlin.core.utils.ToastUtils;

import java.util.HashMap;

import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.ClockTextElement;
import unnamed.ClockWidgetReceiver2;
import unnamed.ContainerView;
import unnamed.IntentLauncher;
import unnamed.RenderedWidget;
import unnamed.RenderRequest;
import unnamed.ThemeBackgroundColors;
import unnamed.ThemeConfig;
import unnamed.ThemeDefaults;
import unnamed.ThemeDimensions;
import unnamed.ThemeFlags;
import unnamed.ThemeTextColors;
import unnamed.ThemeTextSizes;
import unnamed.TextElement;
import unnamed.WeatherIcons;
import unnamed.WeekLayout;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

/**
 * description 时钟天气小组件
 */
@WidgetMeta(widgetId = 23, widgetName = "桌面时间#2", widgetDescription = "", needWidth = 2, needHeight = 2, previewWidth = 4, previewHeight = 2, previewViewApi = Build.VERSION_CODES.N, searchId = 1023, tags = {"天气", "时钟"})
@WidgetBinding(ClockWidgetReceiver2.class)
public class ClockWeatherWidget2 extends BaseWeatherWidget {

    public ClockWeatherWidget2(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    // In each of the three area branches, a null or empty package key shows a toast and opens the
    // touch-event design page instead of launching anything.
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        ThemeConfig config = getConfig();
        if (viewId == R.id.parent_layout) {
            if (!isCitySet(config)) {
                ToastUtils.show(R.string.not_set_weather_city);
                openConfig(context, context.getString(R.string.design_weather));
                return;
            }

            openCitySettings(config, true);
        } else if (viewId == R.id.time_tv) {
            String launchApp = config.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(launchApp)) {
                IntentLauncher.launch(context, launchApp);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                openConfig(context, context.getString(R.string.design_touch_event));
            }
        } else if (viewId == R.id.date_tv) {
            String launchApp = config.get("launch_1", String.class, null);
            if (!TextUtils.isEmpty(launchApp)) {
                IntentLauncher.launch(context, launchApp);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                openConfig(context, context.getString(R.string.design_touch_event));
            }
        } else if (viewId == R.id.weather_area_layout) {
            String launchApp = config.get("launch_app_pkg_2", String.class, null);
            if (!TextUtils.isEmpty(launchApp)) {
                IntentLauncher.launch(context, launchApp);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                openConfig(context, context.getString(R.string.design_touch_event));
            }
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        // A non-customized preview replaces the theme values with white text and the background
        // 0x40FFFFFF, which is white at alpha 0x40, or 64 of 255.
        int textColor = ThemeTextColors.getTextColor(request);
        int bgColor = ThemeBackgroundColors.getBackgroundColor(request.config, request.backgroundColor);
        if (!request.isCustomized) {
            textColor = Color.WHITE;
            bgColor = 0x40FFFFFF;
        }

        AppwidgetWeatherClockCard2PreviewBinding binding = AppwidgetWeatherClockCard2PreviewBinding.inflate(LayoutInflater.from(request.context));
        binding.parentLayout.setBackgroundColor(bgColor);

        binding.timeTv.setTextColor(textColor);

        binding.dateTv.setTextColor(textColor);

        // weather
        binding.weatherTv.setText("unknown\n*ºC/");
        binding.weatherTv.setTextColor(textColor);

        // summary
        binding.summaryTv.setText("眼前人是心上人");
        binding.summaryTv.setTextColor(textColor);

        return binding.getRoot();
    }

    @Override
    public RenderedWidget createRemoteViews(RenderRequest request, Weather weatherData, String weatherError) {
        ThemeConfig config = request.config;

        WidgetLayout widgetLayout = new WidgetLayout(this, R.layout.appwidget_weather_clock_card2);

        // Elements are registered by view id. The helper calls receive the map plus the preceding
        // element and its id, in the order icon, weather text, marquee summary, plain summary.
        HashMap views = new HashMap<>();

        ContainerView parentContainer = new ContainerView(widgetLayout, R.id.parent_layout);
        ButtonView bgImg = WidgetFactory.createButtonElement(R.id.parent_layout, views, parentContainer, widgetLayout, R.id.bg_img);
        views.put(R.id.bg_img, bgImg);

        ClockTextElement timeTv = new ClockTextElement(widgetLayout, R.id.time_tv);
        views.put(R.id.time_tv, timeTv);

        ClockTextElement dateTv = new ClockTextElement(widgetLayout, R.id.date_tv);
        views.put(R.id.date_tv, dateTv);

        CalendarHost breakLine = new CalendarHostView(widgetLayout, R.id.break_line);
        views.put(R.id.break_line, breakLine);

        CalendarHost weatherAreaHost = new WeekLayout(widgetLayout, R.id.weather_area_layout);
        views.put(R.id.weather_area_layout, weatherAreaHost);

        ButtonView weatherIconImg = new ButtonView(widgetLayout, R.id.weather_icon_img);
        TextElement weatherTv = WidgetFactory.createTextElement(R.id.weather_icon_img, views, weatherIconImg, widgetLayout, R.id.weather_tv);
        TextElement marqueeSummaryTv = WidgetFactory.createChainedTextElement(R.id.weather_tv, views, weatherTv, widgetLayout, R.id.marquee_summary_tv);
        TextElement summaryTv = WidgetFactory.createChainedTextElement(R.id.marquee_summary_tv, views, marqueeSummaryTv, widgetLayout, R.id.summary_tv);
        views.put(R.id.summary_tv, summaryTv);

        int fontColor = ThemeTextColors.getTextColor(request);
        int timeFontSize = ThemeDimensions.getDimension(config, 36);
        int smallFontSize = ThemeTextSizes.getTextSize(config, 14);
        // Date and weather text are 24 smaller than the time. The default 36 gives 12, a theme
        // value of 40 gives 16, and any value of 24 or less gives zero or a negative size.
        int dayFontSize = timeFontSize - 24;
        boolean enableMarquee = ThemeFlags.getFlag(config, false);
        // Time format, time zone and summary are read straight from config keys. They default to
        // "HH:mm", ThemeDefaults.DEFAULT_TIME_ZONE and the custom-text tip string.
        String format = config.get("clock_format_second", String.class, "HH:mm");
        String timeZone = config.get("time_zone", String.class, ThemeDefaults.DEFAULT_TIME_ZONE);
        String summary = config.get("text_content", String.class, context.getString(R.string.custom_text_tip));

        // bg image
        bgImg.bindBackground(request);

        // time
        timeTv.setTextColor(fontColor);
        timeTv.setTextSize(timeFontSize);
        timeTv.setTextFormat(format);
        timeTv.setTimeZone(timeZone);

        // day
        dateTv.setTextColor(fontColor);
        dateTv.setTextSize(dayFontSize);
        // The date line gets the same time zone as the time line but no format of its own.
        dateTv.setTimeZone(timeZone);

        // weather
        weatherTv.setTextColor(fontColor);
        weatherTv.setTextSize(dayFontSize);

        // summary
        breakLine.setBreakLineColor(fontColor);

        marqueeSummaryTv.setTextSize(smallFontSize);
        marqueeSummaryTv.setTextColor(fontColor);
        marqueeSummaryTv.setText(summary);
        summaryTv.setTextSize(smallFontSize);
        summaryTv.setTextColor(fontColor);
        summaryTv.setText(summary);

        // Exactly one summary view is shown: the marquee one when the flag is on, the static one
        // otherwise. Both hold the same text and style.
        if (enableMarquee) {
            marqueeSummaryTv.setVisibility(View.VISIBLE);
            summaryTv.setVisibility(View.GONE);
        } else {
            marqueeSummaryTv.setVisibility(View.GONE);
            summaryTv.setVisibility(View.VISIBLE);
        }

        // text content
        String weatherImage = "*";
        String weatherPlace = "unknown";
        // The newline splits the block into a city line and a temperature line. Null data gives
        // "unknown" over "*ºC/", and data gives, for example, "芜湖" over "6ºC", whichever server is
        // set.
        String textContent = String.format("%s\n%sºC/", weatherPlace, "*");
        if (weatherData != null) {
            weatherImage = weatherData.getWea_img();
            weatherPlace = weatherData.getCity();

            String weatherServer = config.get("weather_server", String.class, "dw");
            if ("dw".equals(weatherServer)) {
                textContent = String.format("%s\n%sºC", weatherPlace, weatherData.getTem());
            } else {
                textContent = String.format("%s\n%sºC", weatherPlace, weatherData.getTem());
            }
        }

        weatherTv.setText(textContent);

        // weather image
        String weatherServer = config.get("weather_server", String.class, "dw");
        int weatherImageRes = WeatherIcons.getIconResource(weatherServer, weatherImage);
        weatherIconImg.setImageResource(weatherImageRes);

        // In preview, the body, time and date intents are threaded through buildClickIntent, with
        // each call taking the previous result. Only the final intent is set, on the weather area,
        // and no city or package checks run.
        if (isPreview()) {
            Intent intent = new Intent();
            intent = WidgetFactory.buildClickIntent(parentContainer.layout, parentContainer.viewId, intent);
            intent = WidgetFactory.buildClickIntent(timeTv.layout, timeTv.viewId, intent);
            intent = WidgetFactory.buildClickIntent(dateTv.layout, dateTv.viewId, intent);
            widgetLayout.setClickIntent(weatherAreaHost.viewId, intent);
            return widgetLayout;
        }

        // The body reaches onClick only when a city is set. Otherwise its tap opens the
        // weather design page directly.
        if (isCitySet(config)) {
            Intent clickIntent = new Intent();
            parentContainer.layout.setClickIntent(parentContainer.viewId, clickIntent);
        } else {
            // 设置天气城市
            parentContainer.setClickIntent(createPendingIntent(context.getString(R.string.design_weather)));
        }

        // Each area reaches onClick only when its key holds a package; otherwise it gets
        // defaultIntent(). Each checks the key that onClick launches: dateTv
        // "launch_1", timeTv "launch_0" and the weather area "launch_app_pkg_2".
        String targetPackage = config.get("launch_1", String.class, null);
        if (TextUtils.isEmpty(targetPackage)) {
            dateTv.setClickIntent(defaultIntent());
        } else {
            dateTv.layout.setClickIntent(dateTv.viewId, new Intent());
        }

        targetPackage = config.get("launch_0", String.class, null);
        if (TextUtils.isEmpty(targetPackage)) {
            timeTv.setClickIntent(defaultIntent());
        } else {
            timeTv.layout.setClickIntent(timeTv.viewId, new Intent());
        }

        targetPackage = config.get("launch_app_pkg_2", String.class, null);
        if (TextUtils.isEmpty(targetPackage)) {
            weatherAreaHost.setClickIntent(defaultIntent());
        } else {
            weatherAreaHost.layout.setClickIntent(weatherAreaHost.viewId, new Intent());
        }

        return widgetLayout;
    }

}
