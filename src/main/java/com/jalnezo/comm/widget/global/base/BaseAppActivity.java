package com.jalnezo.comm.widget.global.base;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.xxxlin.core.activity.BaseVBActivity;

/**
 * The app's screens: a view-binding activity with its view models.
 */
public class BaseAppActivity<VB extends ViewBinding> extends BaseVBActivity<VB> {
    /**
     * Scoped to this activity: a new provider per call still returns the same instance of a type
     * while the activity lives.
     */
    public <T extends ViewModel> T getViewModel(Class<T> type) {
        return new ViewModelProvider(this).get(type);
    }

    /**
     * Starts type with an explicit intent and no extras.
     */
    public void openActivity(Class<?> type) {
        startActivity(new Intent(this, type));
    }
}
