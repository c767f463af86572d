/*
 * Renders a one-row weather chip whose single text line gives city, temperature and weather next
 * to a head image. The RemoteViews path fills the text and wires two click targets. onClick
 * handles them: the chip opens the weather design page or the city settings, and the head image
 * launches the package under "launch".
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.comm.widget.global.databinding.CommRemoteviewsChipLeftPreviewBinding;

import unnamed.ChipRemoteViews;
import unnamed.ChipWidgetReceiver;
import unnamed.IntentLauncher;
import unnamed.RenderedWidget;
import unnamed.RenderRequest;
import unnamed.ThemeConfig;
import unnamed.WidgetMeta;
import unnamed.WidgetBinding;

/**
 * description 天气小组件
 */
@WidgetMeta(widgetId = 34, widgetName = "天气#2", widgetDescription = "", needWidth = 2, needHeight = 1, previewWidth = 4, previewHeight = 1, searchId = 1034)
@WidgetBinding(ChipWidgetReceiver.class)
public class ChipWeatherWidget extends BaseWeatherWidget {

    public ChipWeatherWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * The city check is repeated here, so a chip tap that reaches onClick with no city still lands
     * on the design page and not on the city settings.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        ThemeConfig config = getConfig();
        if (viewId == R.id.chip_layout) {
            if (!isCitySet(config)) {
                openConfig(context, context.getString(R.string.design_weather));
                return;
            }

            openCitySettings(config, true);
        } else if (viewId == R.id.head_img) {
            String targetPackage = config.get("launch", String.class, null);
            if (!TextUtils.isEmpty(targetPackage)) {
                IntentLauncher.launch(context, targetPackage);
            }
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        CommRemoteviewsChipLeftPreviewBinding binding = CommRemoteviewsChipLeftPreviewBinding.inflate(LayoutInflater.from(request.context));
        binding.headImg.setImageResource(R.drawable.img_raccoon_circle);
        binding.contentTv.setText("芜湖 6ºC 晴");

        // A customized request takes the text color, tint and alpha from the request. Otherwise
        // the text is white and the tint keeps request.backgroundColor, with a fixed alpha of 48
        // of 255.
        if (request.isCustomized) {
            binding.contentTv.setTextColor(request.textColor);
            binding.chipBgImg.setColorFilter(request.backgroundColor);
            binding.chipBgImg.setImageAlpha(request.alpha);
        } else {
            binding.contentTv.setTextColor(Color.WHITE);
            binding.chipBgImg.setColorFilter(request.backgroundColor);
            binding.chipBgImg.setImageAlpha(48);
        }

        return binding.getRoot();
    }

    @Override
    public RenderedWidget createRemoteViews(RenderRequest request, Weather weatherData, String weatherError) {
        // chip textview
        String textContent = weatherError;
        if (weatherData != null) {
            textContent = String.format("%s %sºC %s", weatherData.getCity(), weatherData.getTem(), weatherData.getWea());
        }

        ChipRemoteViews remoteViews = new ChipRemoteViews(this, request);
        remoteViews.setContentText(textContent);

        // Preview attaches blank intents to both targets and returns before the city check.
        if (isPreview()) {
            remoteViews.setClickIntent(R.id.chip_layout, new Intent());
            remoteViews.setClickIntent(R.id.head_img, new Intent());
            return remoteViews;
        }

        // With no city set, tapping the chip opens the weather design page directly. With a city
        // set, the tap goes to onClick.
        if (!isCitySet(getConfig())) {
            remoteViews.setOnClickPendingIntent(R.id.chip_layout, createPendingIntent(context.getString(R.string.design_weather)));
        } else {
            remoteViews.setClickIntent(R.id.chip_layout, new Intent());
        }

        // The head image is always clickable; onClick ignores the tap when "launch" is empty.
        remoteViews.setClickIntent(R.id.head_img, new Intent());
        return remoteViews;
    }
}
