/*
 * Holds only the root of the inflated appwidget_time_birthday_countdown_preview layout; no
 * children are looked up.
 */
package com.jalnezo.widget.time.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_time_birthday_countdown_preview.
 */
public final class AppwidgetTimeBirthdayCountdownPreviewBinding implements ViewBinding {
    private final View rootView;

    private AppwidgetTimeBirthdayCountdownPreviewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetTimeBirthdayCountdownPreviewBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes are not applied and the
        // caller has to place the view.
        return new AppwidgetTimeBirthdayCountdownPreviewBinding(inflater.inflate(R.layout.appwidget_time_birthday_countdown_preview, null, false));
    }
}
