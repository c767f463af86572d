/*
 * Holds only the root of an already inflated appwidget_target_empty_layout view; no children are
 * looked up.
 */
package com.jalnezo.widget.target.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binds appwidget_target_empty_layout, the target widget's view while it has no goals.
 */
public final class AppwidgetTargetEmptyLayoutBinding implements ViewBinding {
    private final View rootView;

    private AppwidgetTargetEmptyLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The view is wrapped as given, without checking it.
     */
    public static AppwidgetTargetEmptyLayoutBinding bind(View rootView) {
        return new AppwidgetTargetEmptyLayoutBinding(rootView);
    }
}
