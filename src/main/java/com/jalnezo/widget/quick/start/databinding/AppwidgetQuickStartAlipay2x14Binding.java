/*
 * Holds the root of appwidget_quick_start_alipay_2x1_4 and its background image, found once by id.
 */
package com.jalnezo.widget.quick.start.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_quick_start_alipay_2x1_4.
 */
public final class AppwidgetQuickStartAlipay2x14Binding implements ViewBinding {
    private final View rootView;

    public final ImageView bgImg;

    private AppwidgetQuickStartAlipay2x14Binding(View rootView) {
        this.rootView = rootView;
        // Null if the layout has no bg_img.
        this.bgImg = rootView.findViewById(R.id.bg_img);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetQuickStartAlipay2x14Binding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes are not applied and the
        // caller has to place the view.
        return new AppwidgetQuickStartAlipay2x14Binding(inflater.inflate(R.layout.appwidget_quick_start_alipay_2x1_4, null, false));
    }
}
