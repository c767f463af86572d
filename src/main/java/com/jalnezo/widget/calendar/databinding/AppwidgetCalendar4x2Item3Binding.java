/*
 * Holds only the root of an already inflated appwidget_calendar_4x2_item_3 view; no child views
 * are looked up.
 */
package com.jalnezo.widget.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The view of appwidget_calendar_4x2_item_3.
 */
public final class AppwidgetCalendar4x2Item3Binding implements ViewBinding {
    private final View rootView;

    private AppwidgetCalendar4x2Item3Binding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Any view passed in becomes the root, unchecked.
     */
    public static AppwidgetCalendar4x2Item3Binding bind(View rootView) {
        return new AppwidgetCalendar4x2Item3Binding(rootView);
    }
}
