/*
 * Holds the root of appwidget_count_tool_chip_left_preview with its chip background, head image,
 * content text and up and down button images, each found once by id.
 */
package com.jalnezo.widget.count.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_count_tool_chip_left_preview.
 */
public final class AppwidgetCountToolChipLeftPreviewBinding implements ViewBinding {
    private final View rootView;
    public final ImageView chipBgImg;
    public final ImageView headImg;
    public final TextView contentTv;
    public final ImageView upBtn;
    public final ImageView downBtn;

    /**
     * A missing id leaves its field null, which shows only when that field is used.
     */
    private AppwidgetCountToolChipLeftPreviewBinding(View rootView) {
        this.rootView = rootView;
        this.chipBgImg = rootView.findViewById(R.id.chip_bg_img);
        this.headImg = rootView.findViewById(R.id.head_img);
        this.contentTv = rootView.findViewById(R.id.content_tv);
        this.upBtn = rootView.findViewById(R.id.up_btn);
        this.downBtn = rootView.findViewById(R.id.down_btn);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetCountToolChipLeftPreviewBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are not applied and nothing is
        // attached.
        return new AppwidgetCountToolChipLeftPreviewBinding(inflater.inflate(R.layout.appwidget_count_tool_chip_left_preview, null, false));
    }
}
