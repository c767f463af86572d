package com.jalnezo.comm.widget.global.base;

import androidx.viewbinding.ViewBinding;

import com.xxxlin.core.activity.BaseVBActivity;

/**
 * The app's screens: a view-binding activity.
 */
public class BaseAppActivity<VB extends ViewBinding> extends BaseVBActivity<VB> {
}
