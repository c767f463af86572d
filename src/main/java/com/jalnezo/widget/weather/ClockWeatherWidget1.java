/*
 * Renders a clock-and-weather card with a ticking time, a date area, a weather line with icon, and
 * a summary text that can marquee. createRemoteViews builds element wrappers over one
 * WidgetLayout, registers each in a map by view id, styles them from the request's ThemeConfig and
 * then attaches click behavior. There are three tap targets. The body goes to the city settings or
 * the weather design page, and the date and weather areas launch the packages under "launch_0" and
 * "launch_1". When the needed city or package is missing, onClick shows a toast and opens the
 * matching design page.
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.xxxlin.core.utils.ToastUtils;

import java.util.HashMap;

import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.ClockTextElement;
import unnamed.ClockWidgetReceiver1;
import unnamed.ContainerView;
import unnamed.IntentLauncher;
import unnamed.RenderedWidget;
import unnamed.RenderRequest;
import unnamed.ThemeConfig;
import unnamed.ThemeDefaults;
import unnamed.ThemeDimensions;
import unnamed.ThemeFlags;
import unnamed.ThemeServers;
import unnamed.ThemeStyles;
import unnamed.ThemeTextColors;
import unnamed.ThemeTextSizes;
import unnamed.ThemeTexts;
import unnamed.TextElement;
import unnamed.WeatherIcons;
import unnamed.WeekLayout;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

/**
 * description 天气+桌面时钟
 */
@WidgetMeta(widgetId = 15, widgetName = "桌面时间#1", widgetDescription = "", needWidth = 2, needHeight = 2, previewWidth = 4, previewHeight = 2, searchId = 1015, tags = {"天气", "时钟"})
@WidgetBinding(ClockWidgetReceiver1.class)
public class ClockWeatherWidget1 extends BaseWeatherWidget {

    public ClockWeatherWidget1(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    // Each branch falls back to a toast plus a design page: the weather design page when no city
    // is set, and the touch-event page when the area's package key is null or empty.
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
        } else if (viewId == R.id.date_area_layout) {
            String launchApp = config.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(launchApp)) {
                IntentLauncher.launch(context, launchApp);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                openConfig(context, context.getString(R.string.design_touch_event));
            }
        } else if (viewId == R.id.weather_area_layout) {
            String launchApp = config.get("launch_1", String.class, null);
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
        ThemeConfig config = request.config;
        final int position = 0;

        ThemeStyles.getStyle(config, position);

        // Sample values are written into request.config itself before rendering. The config object
        // therefore keeps the summary text after this call, and for a non-customized request also
        // background alpha 64 and white font color.
        config.put("text_content", "海上月是天上月");

        if (!request.isCustomized) {
            config.put("bg_alpha", 64);
            config.put("font_color", 0xFFFFFF);
        }

        // The preview is produced by createView from the modified config, not from an inflated
        // binding.
        return createView(request);
    }

    @Override
    public RenderedWidget createRemoteViews(RenderRequest request, Weather weatherData, String weatherError) {
        ThemeConfig config = request.config;

        WidgetLayout widgetLayout = new WidgetLayout(this, R.layout.appwidget_weather_clock_card1);

        // Maps each view id to its element. The create helpers are handed this map together with
        // the preceding element and its id, in the order icon, weather text, marquee summary,
        // plain summary.
        HashMap views = new HashMap<>();
        ContainerView parentContainer = new ContainerView(widgetLayout, R.id.parent_layout);
        ButtonView bgImg = WidgetFactory.createButtonElement(R.id.parent_layout, views, parentContainer, widgetLayout, R.id.bg_img);
        views.put(R.id.bg_img, bgImg);

        CalendarHost dateAreaHost = new WeekLayout(widgetLayout, R.id.date_area_layout);
        views.put(R.id.date_area_layout, dateAreaHost);

        ClockTextElement timeTv = new ClockTextElement(widgetLayout, R.id.date_time_tv);
        views.put(R.id.date_time_tv, timeTv);

        CalendarHost weatherAreaHost = new WeekLayout(widgetLayout, R.id.weather_area_layout);
        views.put(R.id.weather_area_layout, weatherAreaHost);

        ButtonView weatherIconImg = new ButtonView(widgetLayout, R.id.weather_icon_img);
        TextElement weatherTv = WidgetFactory.createTextElement(R.id.weather_icon_img, views, weatherIconImg, widgetLayout, R.id.weather_tv);
        TextElement marqueeSummaryTv = WidgetFactory.createChainedTextElement(R.id.weather_tv, views, weatherTv, widgetLayout, R.id.marquee_summary_tv);
        TextElement summaryTv = WidgetFactory.createChainedTextElement(R.id.marquee_summary_tv, views, marqueeSummaryTv, widgetLayout, R.id.summary_tv);
        views.put(R.id.summary_tv, summaryTv);

        int fontColor = ThemeTextColors.getTextColor(request);
        int fontSize = ThemeDimensions.getDimension(config, 20);
        int smallFontSize = ThemeTextSizes.getTextSize(config, 14);
        // When the theme sets nothing, the time and weather text default to size 20, the summary
        // to 14, and the marquee flag to off.
        boolean enableMarquee = ThemeFlags.getFlag(config, false);
        String summary = ThemeTexts.getText(config, context.getString(R.string.custom_text_tip));
        String timeZone = ThemeDefaults.getTimeZone(config);

        // bg image
        bgImg.bindBackground(request);

        // time
        timeTv.setTextColor(fontColor);
        timeTv.setTextSize(fontSize);
        timeTv.setTimeZone(timeZone);

        // weather
        weatherTv.setTextColor(fontColor);
        weatherTv.setTextSize(fontSize);

        marqueeSummaryTv.setTextSize(smallFontSize);
        marqueeSummaryTv.setTextColor(fontColor);
        marqueeSummaryTv.setText(summary);
        summaryTv.setTextSize(smallFontSize);
        summaryTv.setTextColor(fontColor);
        summaryTv.setText(summary);

        // Exactly one summary view is visible: the marquee one when the flag is on, the static one
        // otherwise. Both hold the same text, size and color.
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
        // With no weather data the line reads "unknown *ºC/" and the icon lookup gets "*". With
        // data it becomes city and temperature, such as "芜湖 6ºC", for either server value.
        String textContent = String.format("%s %sºC/", weatherPlace, "*");
        if (weatherData != null) {
            weatherImage = weatherData.getWea_img();
            weatherPlace = weatherData.getCity();
            String weatherServer = ThemeServers.getServer(config);
            if ("dw".equals(weatherServer)) {
                textContent = String.format("%s %sºC", weatherPlace, weatherData.getTem());
            } else {
                textContent = String.format("%s %sºC", weatherPlace, weatherData.getTem());
            }
        }

        weatherTv.setText(textContent);

        // weather image
        String weatherServer = ThemeServers.getServer(config);
        int weatherImageRes = WeatherIcons.getIconResource(weatherServer, weatherImage);
        weatherIconImg.setImageResource(weatherImageRes);

        // In preview, the body and date-area intents each pass through buildClickIntent, with
        // every call taking the previous result. The final intent is set only on the weather area,
        // and the method returns before any city or package check.
        if (isPreview()) {
            Intent intent = new Intent();
            intent = WidgetFactory.buildClickIntent(parentContainer.layout, parentContainer.viewId, intent);
            intent = WidgetFactory.buildClickIntent(dateAreaHost.layout, dateAreaHost.viewId, intent);
            widgetLayout.setClickIntent(weatherAreaHost.viewId, intent);
            return widgetLayout;
        }

        // 点击区域
        if (isCitySet(config)) {
            parentContainer.layout.setClickIntent(parentContainer.viewId, new Intent());
        } else {
            // 设置天气城市
            parentContainer.setClickIntent(createPendingIntent(context.getString(R.string.design_weather)));
        }

        // An area with no package under its key gets createEmptyPendingIntent() and does not reach
        // onClick. Keys: "launch_0" for the date area, "launch_1" for the weather area.
        String targetPackage = config.get("launch_0", String.class, null);
        if (TextUtils.isEmpty(targetPackage)) {
            dateAreaHost.setClickIntent(defaultIntent());
        } else {
            dateAreaHost.layout.setClickIntent(dateAreaHost.viewId, new Intent());
        }

        targetPackage = config.get("launch_1", String.class, null);
        if (TextUtils.isEmpty(targetPackage)) {
            weatherAreaHost.setClickIntent(defaultIntent());
        } else {
            weatherAreaHost.layout.setClickIntent(weatherAreaHost.viewId, new Intent());
        }

        return widgetLayout;
    }
}
