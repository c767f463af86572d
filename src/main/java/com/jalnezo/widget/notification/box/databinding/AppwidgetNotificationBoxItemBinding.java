/*
 * Holds only the root of an already inflated appwidget_notification_box_item view; no children are
 * looked up.
 */
package com.jalnezo.widget.notification.box.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for appwidget_notification_box_item.
 */
public final class AppwidgetNotificationBoxItemBinding implements ViewBinding {
    private final View rootView;

    private AppwidgetNotificationBoxItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Wraps the given view as is, without checking it.
     */
    public static AppwidgetNotificationBoxItemBinding bind(View rootView) {
        return new AppwidgetNotificationBoxItemBinding(rootView);
    }
}
