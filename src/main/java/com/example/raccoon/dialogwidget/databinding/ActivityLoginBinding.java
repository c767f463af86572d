/*
 * View binding for activity_login that exposes only its root, which has to be a FrameLayout.
 */
package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityLoginBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ActivityLoginBinding((FrameLayout) inflater.inflate(R.layout.activity_login, null, false));
    }
}
