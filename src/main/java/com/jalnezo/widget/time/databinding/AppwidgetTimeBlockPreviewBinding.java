/*
 * Holds the root of appwidget_time_block_preview with its background image and its name,
 * day-number and day texts, each found once by id.
 */
package com.jalnezo.widget.time.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_time_block_preview.
 */
public final class AppwidgetTimeBlockPreviewBinding implements ViewBinding {
    private final View rootView;
    public final ImageView bgImg;
    public final TextView timeNameTv;
    public final TextView dayNumTv;
    public final TextView dayTv;

    /**
     * An id the layout lacks leaves its field null.
     */
    private AppwidgetTimeBlockPreviewBinding(View rootView) {
        this.rootView = rootView;
        this.bgImg = rootView.findViewById(R.id.bg_img);
        this.timeNameTv = rootView.findViewById(R.id.time_name_tv);
        this.dayNumTv = rootView.findViewById(R.id.day_num_tv);
        this.dayTv = rootView.findViewById(R.id.day_tv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetTimeBlockPreviewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied and nothing is attached,
        // so the caller has to size and place the view.
        return new AppwidgetTimeBlockPreviewBinding(inflater.inflate(R.layout.appwidget_time_block_preview, null, false));
    }
}
