/*
 * Inflates the preview layout and exposes only its root, since no child view of it is set from
 * code.
 */
package com.jalnezo.widget.usage.stats.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_usage_stats_109_preview.
 */
public final class AppwidgetUsageStats109PreviewBinding implements ViewBinding {
    private final View rootView;

    private AppwidgetUsageStats109PreviewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetUsageStats109PreviewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not applied; the caller sizes the
        // view where it adds it.
        return new AppwidgetUsageStats109PreviewBinding(inflater.inflate(R.layout.appwidget_usage_stats_109_preview, null, false));
    }
}
