/*
 * Holds the views of the left chip preview layout. inflate builds it without a parent, and the
 * constructor resolves the chip background, head image and text view once. Callers then fill in
 * those views as fields.
 */
package com.jalnezo.comm.widget.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds comm_remoteviews_chip_left_preview.
 */
public final class CommRemoteviewsChipLeftPreviewBinding implements ViewBinding {
    private final View rootView;
    public final ImageView chipBgImg;
    public final ImageView headImg;
    public final TextView contentTv;

    private CommRemoteviewsChipLeftPreviewBinding(View rootView) {
        this.rootView = rootView;
        this.chipBgImg = rootView.findViewById(R.id.chip_bg_img);
        this.headImg = rootView.findViewById(R.id.head_img);
        this.contentTv = rootView.findViewById(R.id.content_tv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent drops the root's layout_ attributes, so a caller that measures or draws this
     * view must size it itself.
     */
    public static CommRemoteviewsChipLeftPreviewBinding inflate(LayoutInflater inflater) {
        return new CommRemoteviewsChipLeftPreviewBinding(inflater.inflate(R.layout.comm_remoteviews_chip_left_preview, null, false));
    }
}
