/*
 * Inflates the weather card layout without a parent and looks up its background image, city text,
 * data text and weather icon once, so callers reach them as fields instead of repeating
 * findViewById. The constructor is private, so every instance comes from inflate.
 */
package com.jalnezo.widget.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_weather_card.
 */
public final class AppwidgetWeatherCardBinding implements ViewBinding {
    private final View rootView;
    public final ImageView bgImg;
    public final TextView weatherCityTv;
    public final TextView weatherDataTv;
    public final ImageView weatherIconImg;

    /**
     * Each lookup yields null if the layout has no view with that id; nothing here checks for it.
     */
    private AppwidgetWeatherCardBinding(View rootView) {
        this.rootView = rootView;
        this.bgImg = rootView.findViewById(R.id.bg_img);
        this.weatherCityTv = rootView.findViewById(R.id.weather_city_tv);
        this.weatherDataTv = rootView.findViewById(R.id.weather_data_tv);
        this.weatherIconImg = rootView.findViewById(R.id.weather_icon_img);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetWeatherCardBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached root: the caller must add
        // getRoot() to a container itself.
        return new AppwidgetWeatherCardBinding(inflater.inflate(R.layout.appwidget_weather_card, null, false));
    }
}
