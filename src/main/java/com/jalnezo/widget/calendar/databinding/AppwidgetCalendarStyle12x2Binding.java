/*
 * Holds typed references to the views of the appwidget_calendar_style_1_2x2 layout, so callers
 * read them as fields instead of repeating lookups. Both inflate methods create the view tree and
 * hand it to bind. bind finds each required view by ID and passes them all to the private
 * constructor, and it can also be called on a tree inflated elsewhere. The resulting object never
 * changes, and its root is the same RelativeLayout that parentLayout points to.
 */
package com.jalnezo.widget.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

/**
 * Every public field is set once and is never null, since bind throws before construction when any
 * lookup fails.
 */
public final class AppwidgetCalendarStyle12x2Binding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which is how ViewBinding callers reach the
     * inflated root.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout actionLayout;
    public final ImageView bgImg;
    public final ImageView curBtn;
    public final TextView extraTv;
    public final TextView monthTv;
    public final ImageView nextBtn;
    public final RelativeLayout parentLayout;
    public final ImageView preBtn;
    public final LinearLayout weekLayout;
    public final TextView weekTv1;
    public final TextView weekTv2;
    public final TextView weekTv3;
    public final TextView weekTv4;
    public final TextView weekTv5;
    public final TextView weekTv6;
    public final TextView weekTv7;
    public final FrameLayout wrapCalendar;
    /**
     * Private so that instances come only from bind, which has already checked each view.
     */
    private AppwidgetCalendarStyle12x2Binding(RelativeLayout rootView, RelativeLayout actionLayout,
            ImageView bgImg, ImageView curBtn, TextView extraTv,
            TextView monthTv, ImageView nextBtn, RelativeLayout parentLayout,
            ImageView preBtn, LinearLayout weekLayout, TextView weekTv1,
            TextView weekTv2, TextView weekTv3, TextView weekTv4,
            TextView weekTv5, TextView weekTv6, TextView weekTv7,
            FrameLayout wrapCalendar) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.bgImg = bgImg;
        this.curBtn = curBtn;
        this.extraTv = extraTv;
        this.monthTv = monthTv;
        this.nextBtn = nextBtn;
        this.parentLayout = parentLayout;
        this.preBtn = preBtn;
        this.weekLayout = weekLayout;
        this.weekTv1 = weekTv1;
        this.weekTv2 = weekTv2;
        this.weekTv3 = weekTv3;
        this.weekTv4 = weekTv4;
        this.weekTv5 = weekTv5;
        this.weekTv6 = weekTv6;
        this.weekTv7 = weekTv7;
        this.wrapCalendar = wrapCalendar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent container.
     */
    public static AppwidgetCalendarStyle12x2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and addView runs afterwards only when
     * attachToParent is true, so bind always receives the inflated root rather than the parent.
     */
    public static AppwidgetCalendarStyle12x2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.appwidget_calendar_style_1_2x2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, and id is set before each one. When a view is missing, the
     * labeled block is left with id naming that view, and the code after the block turns it into
     * the exception message. For example, if week_tv_3 is absent, the message names week_tv_3 even
     * though the eight lookups before it succeeded.
     */
    public static AppwidgetCalendarStyle12x2Binding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.action_layout;
            final RelativeLayout actionLayout = rootView.findViewById(R.id.action_layout);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.bg_img;
            final ImageView bgImg = rootView.findViewById(R.id.bg_img);
            if (bgImg == null) {
                break missingId;
            }
            id = R.id.cur_btn;
            final ImageView curBtn = rootView.findViewById(R.id.cur_btn);
            if (curBtn == null) {
                break missingId;
            }
            id = R.id.extra_tv;
            final TextView extraTv = rootView.findViewById(R.id.extra_tv);
            if (extraTv == null) {
                break missingId;
            }
            id = R.id.month_tv;
            final TextView monthTv = rootView.findViewById(R.id.month_tv);
            if (monthTv == null) {
                break missingId;
            }
            id = R.id.next_btn;
            final ImageView nextBtn = rootView.findViewById(R.id.next_btn);
            if (nextBtn == null) {
                break missingId;
            }
            // parentLayout is the root itself rather than a child lookup, so it needs no null
            // check; the cast throws ClassCastException if the root is not a RelativeLayout.
            final RelativeLayout parentLayout = (RelativeLayout) rootView;
            id = R.id.pre_btn;
            final ImageView preBtn = rootView.findViewById(R.id.pre_btn);
            if (preBtn == null) {
                break missingId;
            }
            id = R.id.week_layout;
            final LinearLayout weekLayout = rootView.findViewById(R.id.week_layout);
            if (weekLayout == null) {
                break missingId;
            }
            id = R.id.week_tv_1;
            final TextView weekTv1 = rootView.findViewById(R.id.week_tv_1);
            if (weekTv1 == null) {
                break missingId;
            }
            id = R.id.week_tv_2;
            final TextView weekTv2 = rootView.findViewById(R.id.week_tv_2);
            if (weekTv2 == null) {
                break missingId;
            }
            id = R.id.week_tv_3;
            final TextView weekTv3 = rootView.findViewById(R.id.week_tv_3);
            if (weekTv3 == null) {
                break missingId;
            }
            id = R.id.week_tv_4;
            final TextView weekTv4 = rootView.findViewById(R.id.week_tv_4);
            if (weekTv4 == null) {
                break missingId;
            }
            id = R.id.week_tv_5;
            final TextView weekTv5 = rootView.findViewById(R.id.week_tv_5);
            if (weekTv5 == null) {
                break missingId;
            }
            id = R.id.week_tv_6;
            final TextView weekTv6 = rootView.findViewById(R.id.week_tv_6);
            if (weekTv6 == null) {
                break missingId;
            }
            id = R.id.week_tv_7;
            final TextView weekTv7 = rootView.findViewById(R.id.week_tv_7);
            if (weekTv7 == null) {
                break missingId;
            }
            id = R.id.wrap_calendar;
            final FrameLayout wrapCalendar = rootView.findViewById(R.id.wrap_calendar);
            if (wrapCalendar == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups returned a view; the root is cast again for
            // the rootView field, so rootView and parentLayout are the same object.
            return new AppwidgetCalendarStyle12x2Binding((RelativeLayout) rootView, actionLayout, bgImg, curBtn, extraTv, monthTv, nextBtn, parentLayout, preBtn, weekLayout, weekTv1, weekTv2, weekTv3, weekTv4, weekTv5, weekTv6, weekTv7, wrapCalendar);
        }
        // getResourceName gives the package-qualified name of the ID, which makes the message
        // readable instead of a bare integer.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
