/*
 * Wraps appwidget_clock_creative_fix, whose root must be a RelativeLayout. It keeps the shape and
 * background images, the hour, minute and date texts, and the dash and two point views, each found
 * once by id.
 */
package com.jalnezo.widget.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

import unnamed.TintImageView;

/**
 * Binds appwidget_clock_creative_fix.
 */
public final class AppwidgetClockCreativeFixBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout parentLayout;
    public final ImageView shape;
    public final ImageView bgImg;
    public final TextView hour;
    public final TextView minute;
    public final TextView date;
    public final View pointDash;
    public final TintImageView pointTop;
    public final TintImageView pointBottom;
    private AppwidgetClockCreativeFixBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        // Same object as rootView; no lookup is done for it.
        this.parentLayout = rootView;
        this.shape = rootView.findViewById(R.id.shape);
        this.bgImg = rootView.findViewById(R.id.bg_img);
        this.hour = rootView.findViewById(R.id.hour);
        this.minute = rootView.findViewById(R.id.minute);
        this.date = rootView.findViewById(R.id.date);
        this.pointDash = rootView.findViewById(R.id.point_dash);
        this.pointTop = rootView.findViewById(R.id.point_top);
        this.pointBottom = rootView.findViewById(R.id.point_bottom);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AppwidgetClockCreativeFixBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a RelativeLayout. With no
        // parent, the root's layout_ attributes are not applied.
        return new AppwidgetClockCreativeFixBinding((RelativeLayout) inflater.inflate(R.layout.appwidget_clock_creative_fix, null, false));
    }
}
