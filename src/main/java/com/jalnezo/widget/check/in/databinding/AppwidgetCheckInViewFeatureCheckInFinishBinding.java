/*
 * Holds the root of appwidget_check_in_view_feature_check_in_finish and its entry button.
 */
package com.jalnezo.widget.check.in.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_check_in_view_feature_check_in_finish.
 */
public final class AppwidgetCheckInViewFeatureCheckInFinishBinding implements ViewBinding {
    private final View rootView;
    public final Button entryBtn;

    private AppwidgetCheckInViewFeatureCheckInFinishBinding(View rootView) {
        this.rootView = rootView;
        this.entryBtn = rootView.findViewById(R.id.entry_btn);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetCheckInViewFeatureCheckInFinishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so root is the layout's own view, while parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.appwidget_check_in_view_feature_check_in_finish, parent, false);
        if (attachToParent) {
            // Adding the view by hand keeps getRoot on the inflated view rather than on parent;
            // parent must not be null on this path.
            parent.addView(root);
        }
        return new AppwidgetCheckInViewFeatureCheckInFinishBinding(root);
    }
}
