/*
 * Renders a 2x2 weather card with a city line, a temperature line and a weather icon, both as an
 * inflated preview View and as RemoteViews for the home screen. createRemoteViews reads colors,
 * font size and the weather server from the request's ThemeConfig, fills placeholders when
 * weatherData is null, then wires the clicks. Taps on the body or the icon come back through
 * onClick, which opens the weather design page or the city settings, or launches the package
 * stored under "launch". In preview mode the click targets get blank intents and the city check is
 * skipped.
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.widget.weather.databinding.AppwidgetWeatherCardBinding;

import unnamed.CardWidgetReceiver;
import unnamed.RenderedWidget;
import unnamed.RenderRequest;
import unnamed.ThemeAlphas;
import unnamed.ThemeBackgroundColors;
import unnamed.ThemeConfig;
import unnamed.ThemeDimensions;
import unnamed.ThemeFontColors;
import unnamed.ThemeServers;
import unnamed.ThemeTextColors;
import unnamed.WeatherIcons;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetMeta;
import unnamed.WidgetLayout;
import unnamed.WidgetStrings;
import unnamed.IntentLauncher;

/**
 * description 天气小组件
 */
@WidgetMeta(widgetId = 44, widgetName = "天气#4", widgetDescription = "", needWidth = 2, needHeight = 2, previewWidth = 4, previewHeight = 2, searchId = 1044)
@WidgetBinding(CardWidgetReceiver.class)
public class CardWeatherWidget extends BaseWeatherWidget {

    public CardWeatherWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * With no city set, a body tap opens the weather design page and stops; with one set it opens
     * the city settings. An icon tap launches the package under "launch" and does nothing when
     * that key is null or empty.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        ThemeConfig config = getConfig();
        if (viewId == R.id.parent_layout) {
            if (!isCitySet(config)) {
                openConfig(context, context.getString(R.string.design_weather));
                return;
            }

            openCitySettings(config, true);
        } else if (viewId == R.id.weather_icon_img) {
            String targetPackage = config.get("launch", String.class, null);
            if (!TextUtils.isEmpty(targetPackage)) {
                IntentLauncher.launch(context, targetPackage);
            }
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        ThemeConfig config = request.config;
        // These defaults apply when the request is not customized: text color -1, which as an ARGB
        // int is opaque white, a white background and image alpha 64 of 255. A customized request
        // replaces each one with the theme value, passing the default as the fallback.
        int textColor = -1;
        int bgColor = 0xFFFFFF;
        int alpha = 64;
        if (request.isCustomized) {
            bgColor = ThemeBackgroundColors.getBackgroundColor(config, bgColor);
            alpha = ThemeAlphas.getAlpha(config, alpha);
            textColor = ThemeFontColors.getFontColor(config, textColor);
        }

        AppwidgetWeatherCardBinding binding = AppwidgetWeatherCardBinding.inflate(LayoutInflater.from(request.context));
        binding.weatherCityTv.setText("深圳");
        binding.weatherCityTv.setTextColor(textColor);

        binding.weatherDataTv.setText("6ºC 晴");
        binding.weatherDataTv.setTextColor(textColor);

        binding.weatherIconImg.setImageResource(R.drawable.appwidget_weather_ic_weather_8_2x);
        binding.bgImg.setImageResource(R.drawable.drawable_bubble_bg_radius_08dp_white);
        binding.bgImg.setImageAlpha(alpha);
        // OR-ing in 0xFF000000 makes the tint opaque, so only setImageAlpha above controls
        // transparency; a theme color 0x336699 becomes the filter 0xFF336699.
        binding.bgImg.setColorFilter(0xFF000000 | bgColor);

        return binding.getRoot();
    }

    @Override
    public RenderedWidget createRemoteViews(RenderRequest request, Weather weatherData, String weatherError) {
        ThemeConfig config = request.config;

        WidgetLayout widgetLayout = new WidgetLayout(this, R.layout.appwidget_weather_card);

        String textContent = WidgetStrings.DEFAULT_TEXT;

        // 设置背景
        widgetLayout.setBackgroundImage(R.id.bg_img, request, 0xFFFFFF, 255, 15);

        widgetLayout.applyTheme(R.id.parent_layout, request);

        int textColor = ThemeTextColors.getTextColor(request);
        int fontSize = ThemeDimensions.getDimension(config, 14);

        widgetLayout.setTextColor(R.id.weather_city_tv, textColor);
        widgetLayout.setTextViewTextSize(R.id.weather_city_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize);
        widgetLayout.setTextColor(R.id.weather_data_tv, textColor);
        // The data line is drawn 2 dip smaller than the city line, so the default size 14 gives a
        // 14 dip city and 12 dip data.
        widgetLayout.setTextViewTextSize(R.id.weather_data_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize - 2);

        // text content
        String weatherImage = "*";
        String weatherPlace = "未知";
        textContent = String.format("%sºC/%s/%s", "*", "*", "*");
        if (weatherData != null) {
            weatherImage = weatherData.getWea_img();
            weatherPlace = weatherData.getCity();

            String weatherServer = ThemeServers.getServer(config);
            if ("dw".equals(weatherServer)) {
                textContent = String.format("%sºC/%s/%s", weatherData.getTem(), weatherData.getWin(), weatherData.getAir_level());
            } else {
                textContent = String.format("%sºC/%s", weatherData.getTem(), weatherData.getWea());
            }
        }

        widgetLayout.setTextViewText(R.id.weather_city_tv, weatherPlace);
        widgetLayout.setTextViewText(R.id.weather_data_tv, textContent);

        // weather image
        String weatherServer = ThemeServers.getServer(config);
        int imageRes = WeatherIcons.getIconResource(weatherServer, weatherImage);
        widgetLayout.setImageViewResource(R.id.weather_icon_img, imageRes);

        // Preview attaches blank intents and returns before the city check, so no pending intent
        // to the design page is attached.
        if (isPreview()) {
            widgetLayout.setClickIntent(R.id.parent_layout, new Intent());
            widgetLayout.setClickIntent(R.id.weather_icon_img, new Intent());
            return widgetLayout;
        }

        // Without a city, a body tap goes straight to the weather design page through a pending
        // intent. With a city, it is routed to onClick, which opens the city settings.
        if (!isCitySet(getConfig())) {
            widgetLayout.setOnClickPendingIntent(R.id.parent_layout, createPendingIntent(context.getString(R.string.design_weather)));
        } else {
            WidgetFactory.setInternalClick(widgetLayout, R.id.parent_layout);
        }

        // The icon is always routed to onClick, which then checks whether "launch" holds a
        // package.
        WidgetFactory.setInternalClick(widgetLayout, R.id.weather_icon_img);
        return widgetLayout;
    }
}
