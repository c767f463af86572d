/*
 * Gives the home screen one RemoteViewsFactory per list intent. The factory looks up the placed
 * widget by the intent's system id and asks it for an adapter by the list's tag. Each data refresh
 * rebuilds the adapter, the render request and the items, and the count and rows are read from
 * them.
 */
package com.jalnezo.comm.widget.sdk;

import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.Collections;
import java.util.List;

import unnamed.AbstractWidget;
import unnamed.ItemAdapter;
import unnamed.RenderRequest;

/**
 * Serves the rows of a placed widget's list from the widget's adapter for the list's tag.
 */
public class WidgetListService extends RemoteViewsService {
    public static final String EXTRA_TAG = "_adapter_tag";

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        int systemWidgetId = intent.getIntExtra(AppWidgetCenter.EXTRA_SYSTEM_ID, 0);
        String tag = intent.getStringExtra(EXTRA_TAG);
        return new RemoteViewsFactory() {
            // Starts empty, so getCount is 0 before the first refresh.
            private List<?> items = Collections.emptyList();
            private ItemAdapter adapter;
            private RenderRequest request;

            @Override
            public void onCreate() {
            }

            @Override
            public void onDataSetChanged() {
                AbstractWidget widget = AppWidgetCenter.INSTANCE.widgetFor(systemWidgetId);
                adapter = widget == null ? null : widget.createAdapter(tag);
                // No widget, or no adapter for the tag, leaves an empty list, so the host asks for
                // no rows.
                if (adapter == null) {
                    items = Collections.emptyList();
                    return;
                }
                request = AppWidgetCenter.INSTANCE.newRequest(widget);
                items = adapter.loadItems(request);
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public RemoteViews getViewAt(int position) {
                return adapter.getView(request, position, items.get(position));
            }

            @Override
            public RemoteViews getLoadingView() {
                // Null lets the home screen show its default loading row.
                return null;
            }

            @Override
            public int getViewTypeCount() {
                return adapter == null ? 1 : adapter.getViewTypeCount();
            }

            @Override
            public long getItemId(int position) {
                // Ids are positions and are marked unstable, since the items are reloaded on each
                // refresh.
                return position;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }
        };
    }
}
