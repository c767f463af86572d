/*
 * Holds the root of an appwidget_calendar_2x2_item_3 view and its three title and two time texts,
 * each looked up once by id. inflate makes a fresh unattached view, while bind wraps a view that
 * already exists.
 */
package com.jalnezo.widget.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * The texts of appwidget_calendar_2x2_item_3: three titles, two times.
 */
public final class AppwidgetCalendar2x2Item3Binding implements ViewBinding {
    private final View rootView;
    public final TextView itemTitle1;
    public final TextView itemTitle2;
    public final TextView itemTitle3;
    public final TextView itemTime1;
    public final TextView itemTime2;

    private AppwidgetCalendar2x2Item3Binding(View rootView) {
        this.rootView = rootView;
        itemTitle1 = rootView.findViewById(R.id.item_title1);
        itemTitle2 = rootView.findViewById(R.id.item_title2);
        itemTitle3 = rootView.findViewById(R.id.item_title3);
        itemTime1 = rootView.findViewById(R.id.item_time1);
        itemTime2 = rootView.findViewById(R.id.item_time2);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetCalendar2x2Item3Binding inflate(LayoutInflater inflater) {
        // Goes through bind, so both ways in give the same five lookups; with no parent, the
        // root's layout_ attributes are not applied.
        return bind(inflater.inflate(R.layout.appwidget_calendar_2x2_item_3, null, false));
    }

    /**
     * The view is used as given and is not checked against the layout.
     */
    public static AppwidgetCalendar2x2Item3Binding bind(View rootView) {
        return new AppwidgetCalendar2x2Item3Binding(rootView);
    }
}
