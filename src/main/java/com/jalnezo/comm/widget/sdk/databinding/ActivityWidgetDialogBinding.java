/*
 * View binding for activity_widget_dialog, whose root is itself the FrameLayout that holds the
 * fragment, so fragmentLayout and getRoot are the same view.
 */
package com.jalnezo.comm.widget.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds activity_widget_dialog: the frame a dialog fragment is shown in.
 */
public final class ActivityWidgetDialogBinding implements ViewBinding {
    public final FrameLayout fragmentLayout;

    private ActivityWidgetDialogBinding(FrameLayout root) {
        this.fragmentLayout = root;
    }

    @Override
    public FrameLayout getRoot() {
        return fragmentLayout;
    }

    public static ActivityWidgetDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and left unattached; whoever calls this must add the view.
        return new ActivityWidgetDialogBinding((FrameLayout) inflater.inflate(R.layout.activity_widget_dialog, null, false));
    }
}
