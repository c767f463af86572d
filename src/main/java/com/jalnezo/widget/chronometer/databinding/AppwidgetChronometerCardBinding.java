/*
 * View binding for the appwidget_chronometer_card layout. inflate builds the view tree and passes
 * it to bind, which looks up each child by id and keeps typed references alongside the root. The
 * root itself serves as parentLayout, so the layout's top view must be a FrameLayout.
 */
package com.jalnezo.widget.chronometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetChronometerCardBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView bgImg;

    public final Chronometer chronometer;

    public final ImageView handleBtn;

    public final FrameLayout parentLayout;

    public final ImageView resetBtn;

    public final TextView tv;

    private AppwidgetChronometerCardBinding(FrameLayout rootView, ImageView bgImg,
            Chronometer chronometer, ImageView handleBtn, FrameLayout parentLayout,
            ImageView resetBtn, TextView tv) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.chronometer = chronometer;
        this.handleBtn = handleBtn;
        this.parentLayout = parentLayout;
        this.resetBtn = resetBtn;
        this.tv = tv;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attachment.
     */
    public static AppwidgetChronometerCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppwidgetChronometerCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached and adds the root by hand afterwards, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.appwidget_chronometer_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppwidgetChronometerCardBinding bind(View rootView) {
        // Holds the id looked up most recently, so after a break it names the first view that was
        // not found.
        int id;
        // Any missing child breaks out of this labeled block, which skips the return and reaches
        // the exception below.
        missingId: {
            id = R.id.bg_img;
            ImageView bgImg = (ImageView) rootView.findViewById(id);
            if (bgImg == null) {
                break missingId;
            }

            id = R.id.chronometer;
            Chronometer chronometer = (Chronometer) rootView.findViewById(id);
            if (chronometer == null) {
                break missingId;
            }

            id = R.id.handle_btn;
            ImageView handleBtn = (ImageView) rootView.findViewById(id);
            if (handleBtn == null) {
                break missingId;
            }

            // parentLayout is the root view itself and not a looked-up child; a root of another
            // type fails this cast with ClassCastException.
            FrameLayout parentLayout = (FrameLayout) rootView;

            id = R.id.reset_btn;
            ImageView resetBtn = (ImageView) rootView.findViewById(id);
            if (resetBtn == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = (TextView) rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            return new AppwidgetChronometerCardBinding((FrameLayout) rootView, bgImg, chronometer,
                    handleBtn, parentLayout, resetBtn, tv);
        }
        // Turns the numeric id into its resource name so the NullPointerException message names
        // the view that is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
