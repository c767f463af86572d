/*
 * Wraps appwidget_stardewvalley_gold_clock_fix, whose root must be a RelativeLayout; no children
 * are looked up.
 */
package com.jalnezo.widget.stardewvalley.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_stardewvalley_gold_clock_fix.
 */
public final class AppwidgetStardewvalleyGoldClockFixBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout parentLayout;
    private AppwidgetStardewvalleyGoldClockFixBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        // Same object as rootView, not a lookup.
        this.parentLayout = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AppwidgetStardewvalleyGoldClockFixBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the root is another type. With no parent, the
        // root's layout_ attributes are dropped.
        return new AppwidgetStardewvalleyGoldClockFixBinding((RelativeLayout) inflater.inflate(R.layout.appwidget_stardewvalley_gold_clock_fix, null, false));
    }
}
