/*
 * Wraps an already inflated widget layout. bind looks up the VIP tip and the four quadrant lists
 * once, by id, and keeps them as fields next to the root that getRoot returns.
 */
package com.jalnezo.widget.todo.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds the views of appwidget_todo_quadrant that the app sets: the VIP tip and the four lists.
 */
public final class AppwidgetTodoQuadrantBinding implements ViewBinding {
    private final View rootView;
    public final View wrapVipTips;
    public final ListView rightTopList;
    public final ListView leftTopList;
    public final ListView leftBottomList;
    public final ListView rightBottomList;

    /**
     * findViewById returns null when the layout has no view of that id, so a field may be null
     * without any error here.
     */
    private AppwidgetTodoQuadrantBinding(View rootView) {
        this.rootView = rootView;
        wrapVipTips = rootView.findViewById(R.id.wrap_vip_tips);
        rightTopList = rootView.findViewById(R.id.right_top_list);
        leftTopList = rootView.findViewById(R.id.left_top_list);
        leftBottomList = rootView.findViewById(R.id.left_bottom_list);
        rightBottomList = rootView.findViewById(R.id.right_bottom_list);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppwidgetTodoQuadrantBinding bind(View rootView) {
        return new AppwidgetTodoQuadrantBinding(rootView);
    }
}
