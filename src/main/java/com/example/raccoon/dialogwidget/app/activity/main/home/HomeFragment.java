/*
 * Shows the widget catalogue. Tab 0 rebuilds a list with one row per registered widget, each with
 * a live preview drawn with default settings and scaled to fit the page width; a tap opens the
 * design screen for a new widget of that type. Tab 1 leaves the list alone and starts the
 * placed-widgets search screen. Previews use the same "preview_" key scheme as
 * WidgetDesignActivity.
 */
package com.example.raccoon.dialogwidget.app.activity.main.home;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.added_search.AddedSearchActivity;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import unnamed.AbstractWidget;
import unnamed.HomeTabClickListener;
import unnamed.HomeViewHolder;
import unnamed.ThemeConfig;
import unnamed.WidgetInfo;
import unnamed.WidgetRegistry;

/**
 * The home: tab 0 lists every widget with its name and preview, a tap opening its design screen;
 * tab 1 opens the widgets placed on the home screen.
 */
public class HomeFragment extends Fragment {
    /** How many times the widget list was drawn. */
    public static int counter;
    /**
     * Set in onCreateView, so selectTab(0) needs the view to exist first; it is refilled on every
     * such call.
     */
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        list = root.findViewById(R.id.home_list);
        // The placed-widgets tab goes through HomeTabClickListener, given a holder wrapping this
        // fragment.
        root.findViewById(R.id.tab_added).setOnClickListener(new HomeTabClickListener(new HomeViewHolder(this)));
        root.findViewById(R.id.tab_widgets).setOnClickListener(v -> selectTab(0));
        selectTab(0);
        return root;
    }

    public void selectTab(int tab) {
        if (tab == 1) {
            startActivity(new Intent(requireContext(), AddedSearchActivity.class));
            return;
        }
        // Counts only tab-0 draws; being static, it keeps counting across fragment instances.
        counter++;
        list.removeAllViews();
        for (WidgetInfo info : WidgetRegistry.all()) {
            View item = getLayoutInflater().inflate(R.layout.item_home_widget, list, false);
            ((TextView) item.findViewById(R.id.widget_name)).setText(info.name);
            // A default ThemeConfig, so each row shows the widget as a new design of it would
            // start.
            AbstractWidget widget = AppWidgetCenter.INSTANCE.previewWidget(info, "preview_" + info.meta.widgetId(), new ThemeConfig());
            FrameLayout preview = item.findViewById(R.id.widget_preview);
            // As on the design page, the preview is laid out at its widget's size, here scaled down
            // to the page's width.
            Point size = UsageStatsUtils.getDefaultSize(widget, requireContext());
            int room = getResources().getDisplayMetrics().widthPixels - list.getPaddingLeft() - list.getPaddingRight()
                    - item.getPaddingLeft() - item.getPaddingRight();
            // Example: a 1000 px wide widget with 800 px of room gives scale 0.8; a widget
            // narrower than the room keeps scale 1, so previews are never enlarged.
            float scale = Math.min(1f, room / (float) size.x);
            View view = widget.createPreview(AppWidgetCenter.INSTANCE.newRequest(widget));
            // Pivot at the top-left so the scaled view shrinks toward the container's corner
            // instead of its centre.
            view.setPivotX(0);
            view.setPivotY(0);
            view.setScaleX(scale);
            view.setScaleY(scale);
            // The view is laid out at the widget's full size so its content arranges itself as on
            // the home screen; only its drawing is scaled.
            preview.addView(view, size.x, size.y);
            // The container takes the scaled size, so a 1000 x 500 widget at scale 0.8 reserves
            // 800 x 400 in the row instead of the unscaled space.
            preview.setLayoutParams(new LinearLayout.LayoutParams(Math.round(size.x * scale), Math.round(size.y * scale)));
            // No serial id is added, so the design screen starts a new design of this type.
            item.setOnClickListener(v -> startActivity(WidgetDesignActivity.intentFor(requireContext(), info)));
            list.addView(item);
        }
    }
}
