/*
 * Holds the root of appwidget_count_tool_block_preview with its background image and its count and
 * title texts, each found once by id.
 */
package com.jalnezo.widget.count.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_count_tool_block_preview.
 */
public final class AppwidgetCountToolBlockPreviewBinding implements ViewBinding {
    private final View rootView;
    public final ImageView bgImg;
    public final TextView countNumTv;
    public final TextView titleTv;

    /**
     * Any id the layout lacks leaves its field null.
     */
    private AppwidgetCountToolBlockPreviewBinding(View rootView) {
        this.rootView = rootView;
        this.bgImg = rootView.findViewById(R.id.bg_img);
        this.countNumTv = rootView.findViewById(R.id.count_num_tv);
        this.titleTv = rootView.findViewById(R.id.title_tv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetCountToolBlockPreviewBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes are not applied and the
        // caller has to place the view.
        return new AppwidgetCountToolBlockPreviewBinding(inflater.inflate(R.layout.appwidget_count_tool_block_preview, null, false));
    }
}
