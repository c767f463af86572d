/*
 * Inflates the clock and weather card preview layout without a parent and holds its root and its
 * time, date, weather and summary text views as fields. parentLayout and rootView are the same
 * view. The constructor is private, so every instance comes from inflate.
 */
package com.jalnezo.widget.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_weather_clock_card2_preview.
 */
public final class AppwidgetWeatherClockCard2PreviewBinding implements ViewBinding {
    private final View rootView;
    public final View parentLayout;
    public final TextView timeTv;
    public final TextView dateTv;
    public final TextView weatherTv;
    public final TextView summaryTv;

    private AppwidgetWeatherClockCard2PreviewBinding(View rootView) {
        this.rootView = rootView;
        // The root is exposed a second time as parentLayout, so a change made through either field
        // changes the same view.
        this.parentLayout = rootView;
        this.timeTv = rootView.findViewById(R.id.time_tv);
        this.dateTv = rootView.findViewById(R.id.date_tv);
        this.weatherTv = rootView.findViewById(R.id.weather_tv);
        this.summaryTv = rootView.findViewById(R.id.summary_tv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetWeatherClockCard2PreviewBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached, and layout params from
        // the XML root are not applied until it is added somewhere.
        return new AppwidgetWeatherClockCard2PreviewBinding(inflater.inflate(R.layout.appwidget_weather_clock_card2_preview, null, false));
    }
}
