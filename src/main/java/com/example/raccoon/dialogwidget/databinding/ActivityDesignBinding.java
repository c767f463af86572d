/*
 * View binding for activity_design: inflate builds the layout and the constructor looks up the
 * preview, export and feature containers and the two buttons by id once, so WidgetDesignActivity
 * reaches them as fields.
 */
package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds activity_design.
 */
public final class ActivityDesignBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout wrapWidgetPreview;
    public final LinearLayout wrapExport;
    public final LinearLayout wrapFeatures;
    public final Button exportBtn;
    public final Button confirmBtn;

    /**
     * Private, so inflate is the only way to get a binding; an id absent from the layout leaves
     * its field null.
     */
    private ActivityDesignBinding(View rootView) {
        this.rootView = rootView;
        this.wrapWidgetPreview = rootView.findViewById(R.id.wrap_widget_preview);
        this.wrapExport = rootView.findViewById(R.id.wrap_export);
        this.wrapFeatures = rootView.findViewById(R.id.wrap_features);
        this.exportBtn = rootView.findViewById(R.id.export_btn);
        this.confirmBtn = rootView.findViewById(R.id.confirm_btn);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityDesignBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied until the activity sets
        // it as content.
        return new ActivityDesignBinding(inflater.inflate(R.layout.activity_design, null, false));
    }
}
