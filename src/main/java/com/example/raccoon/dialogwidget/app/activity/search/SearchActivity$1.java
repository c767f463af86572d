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
public class SearchActivity$1 implements Observer<List<WidgetInfo>> {
    public final SearchActivity this$0;

    public SearchActivity$1(SearchActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onChanged(List<WidgetInfo> widgets) {
        this$0.binding.resultList.removeAllViews();
        for (int i = 0; i < widgets.size(); i++) {
            WidgetInfo widget = widgets.get(i);
            int position = i;
            View row = this$0.getLayoutInflater().inflate(R.layout.item_search_result, this$0.binding.resultList, false);
            ((TextView) row.findViewById(R.id.widget_name)).setText(widget.name);
            row.setOnClickListener(v -> new CommAlertDialog(this$0, widget.name, this$0.getString(R.string.open_design),
                    new ConfirmActionListener(this, widget, position), DismissDialogListener.INSTANCE).show());
            this$0.binding.resultList.addView(row);
        }
    }
}
