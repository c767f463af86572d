/*
 * Rebuilds the result list in SearchActivity on every new results value, one row per widget
 * showing its name. A tap opens a confirm dialog whose confirm action, ConfirmActionListener, gets
 * this observer, the widget and its row index.
 */
package com.example.raccoon.dialogwidget.app.activity.search;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import java.util.List;

import unnamed.ConfirmActionListener;
import unnamed.DismissDialogListener;
import unnamed.WidgetInfo;

/**
 * Lists a search's results in its activity; a tap on one asks to open it.
 */
public class SearchResultsObserver implements Observer<List<WidgetInfo>> {
    public final SearchActivity activity;

    public SearchResultsObserver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<WidgetInfo> widgets) {
        // Old rows go first, so an empty results list leaves the result area empty.
        activity.binding.resultList.removeAllViews();
        for (int i = 0; i < widgets.size(); i++) {
            WidgetInfo widget = widgets.get(i);
            // A per-iteration copy, because the lambda can capture only effectively final locals
            // and the loop counter i keeps changing.
            int position = i;
            View row = activity.getLayoutInflater().inflate(R.layout.item_search_result, activity.binding.resultList, false);
            ((TextView) row.findViewById(R.id.widget_name)).setText(widget.name);
            row.setOnClickListener(v -> new CommAlertDialog(activity, widget.name, activity.getString(R.string.open_design),
                    new ConfirmActionListener(this, widget, position), DismissDialogListener.INSTANCE).show());
            activity.binding.resultList.addView(row);
        }
    }
}
