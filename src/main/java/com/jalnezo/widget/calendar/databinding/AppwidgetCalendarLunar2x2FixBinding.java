/*
 * Wraps the inflated appwidget_calendar_lunar_2x2_fix layout with its root layout, background
 * image and day, month and week texts, each found once by id. The private constructor leaves
 * inflate as the only way to build it.
 */
package com.jalnezo.widget.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * The views of appwidget_calendar_lunar_2x2_fix that the picker preview sets.
 */
public final class AppwidgetCalendarLunar2x2FixBinding implements ViewBinding {
    private final View rootView;
    public final RelativeLayout parentLayout;
    public final ImageView bgImg;
    public final TextView dayOfMonth;
    public final TextView month;
    public final TextView week;

    /**
     * A lookup for an id the layout lacks yields null, which shows only when that field is used.
     */
    private AppwidgetCalendarLunar2x2FixBinding(View rootView) {
        this.rootView = rootView;
        parentLayout = rootView.findViewById(R.id.parent_layout);
        bgImg = rootView.findViewById(R.id.bg_img);
        dayOfMonth = rootView.findViewById(R.id.day_of_month);
        month = rootView.findViewById(R.id.month);
        week = rootView.findViewById(R.id.week);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetCalendarLunar2x2FixBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are dropped and the caller
        // must size and place the view.
        return new AppwidgetCalendarLunar2x2FixBinding(inflater.inflate(R.layout.appwidget_calendar_lunar_2x2_fix, null, false));
    }
}
