/*
 * Holds only the root of the inflated appwidget_clock_card_analog_android12_2_black_preview
 * layout. No child is looked up, so callers reach children through getRoot.
 */
package com.jalnezo.widget.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_clock_card_analog_android12_2_black_preview.
 */
public final class AppwidgetClockCardAnalogAndroid122BlackPreviewBinding implements ViewBinding {
    private final View rootView;

    private AppwidgetClockCardAnalogAndroid122BlackPreviewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetClockCardAnalogAndroid122BlackPreviewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped and nothing is attached.
        return new AppwidgetClockCardAnalogAndroid122BlackPreviewBinding(inflater.inflate(R.layout.appwidget_clock_card_analog_android12_2_black_preview, null, false));
    }
}
