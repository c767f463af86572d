/*
 * Holds the views of the head picture template section: a title, a "more" view and the
 * RecyclerView of templates, each looked up once from the inflated root.
 */
package com.jalnezo.comm.widget.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds comm_view_feature_template_head_picture.
 */
public final class CommViewFeatureTemplateHeadPictureBinding implements ViewBinding {
    private final View rootView;
    public final TextView normalFeatureTitleTv;
    public final View more;
    /**
     * Arrives with no adapter and no layout manager; the caller must set both before any item
     * shows.
     */
    public final RecyclerView templateHeadRecyclerView;

    private CommViewFeatureTemplateHeadPictureBinding(View rootView) {
        this.rootView = rootView;
        this.normalFeatureTitleTv = rootView.findViewById(R.id.normal_feature_title_tv);
        this.more = rootView.findViewById(R.id.more);
        this.templateHeadRecyclerView = rootView.findViewById(R.id.template_head_recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Follows the same order as the item binding. The root is inflated with parent but attach
     * false, then added by hand if asked, so the binding wraps the section itself, never parent.
     * parent must be non-null when attachToParent is true.
     */
    public static CommViewFeatureTemplateHeadPictureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comm_view_feature_template_head_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CommViewFeatureTemplateHeadPictureBinding(root);
    }
}
