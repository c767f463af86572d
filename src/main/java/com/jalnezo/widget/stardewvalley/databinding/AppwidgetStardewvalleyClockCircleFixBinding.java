/*
 * Wraps appwidget_stardewvalley_clock_circle_fix, whose root must be a RelativeLayout, together
 * with its shape image and analog clock layout, each found once by id.
 */
package com.jalnezo.widget.stardewvalley.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_stardewvalley_clock_circle_fix.
 */
public final class AppwidgetStardewvalleyClockCircleFixBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout parentLayout;
    public final ImageView shape;
    public final RelativeLayout analogClockLayout;
    private AppwidgetStardewvalleyClockCircleFixBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        // Same object as rootView; no lookup is done for it.
        this.parentLayout = rootView;
        this.shape = rootView.findViewById(R.id.shape);
        this.analogClockLayout = rootView.findViewById(R.id.analog_clock_layout);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AppwidgetStardewvalleyClockCircleFixBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the root is not a RelativeLayout. Without a
        // parent, the root's layout_ attributes are not applied.
        return new AppwidgetStardewvalleyClockCircleFixBinding((RelativeLayout) inflater.inflate(R.layout.appwidget_stardewvalley_clock_circle_fix, null, false));
    }
}
