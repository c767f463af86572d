/*
 * Holds a column layout's root and its quick_list grid, found once by id.
 */
package com.jalnezo.widget.quick.start.databinding;

import android.view.View;
import android.widget.GridView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds appwidget_quick_start_list_col_1, or any of the col_2..5 layouts, which have the same ids.
 */
public final class AppwidgetQuickStartListCol1Binding implements ViewBinding {
    private final View rootView;

    public final GridView quickList;

    private AppwidgetQuickStartListCol1Binding(View rootView) {
        this.rootView = rootView;
        this.quickList = rootView.findViewById(R.id.quick_list);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Any of the column layouts can be passed, since only quick_list is looked up; quickList is
     * null if the view has no such id.
     */
    public static AppwidgetQuickStartListCol1Binding bind(View rootView) {
        return new AppwidgetQuickStartListCol1Binding(rootView);
    }
}
