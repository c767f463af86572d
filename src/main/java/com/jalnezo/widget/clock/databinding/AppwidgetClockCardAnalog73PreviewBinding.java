/*
 * Holds the root of appwidget_clock_card_analog_73_preview with its background image and hour
 * text, each found once by id.
 */
package com.jalnezo.widget.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_clock_card_analog_73_preview.
 */
public final class AppwidgetClockCardAnalog73PreviewBinding implements ViewBinding {
    private final View rootView;
    public final ImageView bgImg;
    public final TextView analogHour;
    /**
     * A lookup for an id the layout lacks leaves that field null.
     */
    private AppwidgetClockCardAnalog73PreviewBinding(View rootView) {
        this.rootView = rootView;
        this.bgImg = rootView.findViewById(R.id.bg_img);
        this.analogHour = rootView.findViewById(R.id.analog_hour);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetClockCardAnalog73PreviewBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes are not applied and the
        // caller has to place the view.
        return new AppwidgetClockCardAnalog73PreviewBinding(inflater.inflate(R.layout.appwidget_clock_card_analog_73_preview, null, false));
    }
}
