/*
 * Holds the root of appwidget_check_in_activity_check_in_detail with its toolbar and calendar
 * grid, each found once by id.
 */
package com.jalnezo.widget.check.in.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_check_in_activity_check_in_detail.
 */
public final class AppwidgetCheckInActivityCheckInDetailBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final GridView calendarList;

    private AppwidgetCheckInActivityCheckInDetailBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.calendarList = rootView.findViewById(R.id.calendar_list);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Parent and attachToParent go straight to the inflater. With attach false, the parent only
     * supplies layout params. With attach true, the inflater returns parent itself, so getRoot
     * gives parent and the lookups search all of it.
     */
    public static AppwidgetCheckInActivityCheckInDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AppwidgetCheckInActivityCheckInDetailBinding(inflater.inflate(R.layout.appwidget_check_in_activity_check_in_detail, parent, attachToParent));
    }
}
