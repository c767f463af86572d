/*
 * Holds the views of one head picture item. imgCheck is typed as a plain View, so only View
 * methods such as visibility apply to it.
 */
package com.jalnezo.comm.widget.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds comm_view_feature_head_picture_item.
 */
public final class CommViewFeatureHeadPictureItemBinding implements ViewBinding {
    private final View rootView;
    public final ImageView img;
    public final View imgCheck;

    private CommViewFeatureHeadPictureItemBinding(View rootView) {
        this.rootView = rootView;
        this.img = rootView.findViewById(R.id.img);
        this.imgCheck = rootView.findViewById(R.id.img_check);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated against parent, for its layout params, but not attached there. It is
     * added by hand only when attachToParent is true, so getRoot is always the item itself. parent
     * must be non-null when attachToParent is true.
     */
    public static CommViewFeatureHeadPictureItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comm_view_feature_head_picture_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CommViewFeatureHeadPictureItemBinding(root);
    }
}
