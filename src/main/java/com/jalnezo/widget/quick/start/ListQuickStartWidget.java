/*
 * Renders a scrollable list of quick-start items as a home-screen widget and launches the item
 * that is tapped. render picks one of five column layouts from the theme's column count. It then
 * wires the background, padding, list and the list's empty view, and asks AppWidgetManager to
 * reload the list data when the layout has a widget id. ListItemsFactory supplies the rows:
 * loadItems turns a comma-separated id string into items, and getView builds one row per item with
 * the item serialised to JSON in the row's click intent. onItemClick reads that JSON back from the
 * "data" extra, so the row intent and the click handler must agree on key and type.
 */
package com.jalnezo.widget.quick.start;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.widget.quick.start.databinding.AppwidgetQuickStartListCol1Binding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AbstractWidget;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.ColumnResolver;
import unnamed.ContainerView;
import unnamed.EmptyStateHost;
import unnamed.IntentLauncher;
import unnamed.ListHost;
import unnamed.ListQuickStartProvider;
import unnamed.QuickItem;
import unnamed.QuickItemConfig;
import unnamed.QuickItemLists;
import unnamed.RemoteListAdapter;
import unnamed.ItemAdapter;
import unnamed.RenderedWidget;
import unnamed.RenderRequest;
import unnamed.TextElement;
import unnamed.ThemeConfig;
import unnamed.ThemeFlags;
import unnamed.ThemeSizes;
import unnamed.ThemeTextColors;
import unnamed.ThemeTextSizes;
import unnamed.WeekLayout;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 10,
        widgetName = "一键启动#2",
        widgetDescription = "",
        searchId = 1010,
        needWidth = 2,
        needHeight = 2
)
@WidgetBinding(ListQuickStartProvider.class)
public class ListQuickStartWidget extends AbstractWidget {

    public ListQuickStartWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * Does nothing; taps on list rows are handled by onItemClick instead.
     */
    @Override
    public void onClick(Context context, Intent intent, int buttonId) {
    }

    /**
     * Returns a new ListItemsFactory on every call; taskId plays no part in choosing it.
     */
    @Override
    public ItemAdapter createAdapter(String taskId) {
        return new ListItemsFactory();
    }

    @Override
    public View createView(RenderRequest request) {
        // Applies the rendered layout into a real View tree with no parent, then fills its list
        // directly through a RemoteListAdapter fed by a new ListItemsFactory.
        RenderedWidget layout = render(request);
        View root = layout.apply(request.context, null);
        AppwidgetQuickStartListCol1Binding binding = AppwidgetQuickStartListCol1Binding.bind(root);
        RemoteListAdapter adapter = new RemoteListAdapter(request, new ListItemsFactory());
        adapter.init();
        binding.quickList.setAdapter(adapter);
        return root;
    }

    @Override
    public void onItemClick(Context context, Intent baseIntent, int listViewId, int viewId, int position) {
        // Only taps on a row's item layout launch anything; other view ids inside the row are
        // ignored.
        if (viewId == R.id.quick_item_layout) {
            String json = baseIntent.getStringExtra("data");
            // The extra holds the JSON written by ListItemsFactory.getView. If the extra is
            // missing, the string is null, Gson returns a null item, and the guard below skips the
            // launch.
            QuickItem item = new Gson().fromJson(json, QuickItem.class);
            if (item != null) {
                IntentLauncher.launchItem(context, item);
            }
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        // The preview is a static image chosen by night mode, not a rendering of the live list,
        // and it is built on the app context from UsageStatsUtils.
        ImageView imageView = new ImageView(UsageStatsUtils.getAppContext());
        if (request.nightMode) {
            imageView.setImageResource(R.drawable.appwidget_quick_start_preview_grid_night);
        } else {
            imageView.setImageResource(R.drawable.appwidget_quick_start_preview_grid);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;
        int gridSize = ColumnResolver.getColumns(theme);
        int layoutLayout;
        // Maps the column count to a layout. Values 1 to 5 each pick their own layout, and any
        // other value, such as 0 or 6, falls to the default label, which shares the case 3 body.
        switch (gridSize) {
            case 1:
                layoutLayout = R.layout.appwidget_quick_start_list_col_1;
                break;
            case 2:
                layoutLayout = R.layout.appwidget_quick_start_list_col_2;
                break;
            default:
            case 3:
                layoutLayout = R.layout.appwidget_quick_start_list_col_3;
                break;
            case 4:
                layoutLayout = R.layout.appwidget_quick_start_list_col_4;
                break;
            case 5:
                layoutLayout = R.layout.appwidget_quick_start_list_col_5;
                break;
        }
        WidgetLayout layout = new WidgetLayout(this, layoutLayout);

        // Local map from view id to host, also handed to WidgetFactory when the root button is
        // bound.
        Map<Integer, CalendarHost> components = new HashMap<>();

        ContainerView container = new ContainerView(layout, R.id.parent_layout);
        ButtonView background = WidgetFactory.bindRootButton(
                R.id.parent_layout, components, container, layout, R.id.bg_img);
        components.put(R.id.bg_img, background);

        CalendarHost contentLayout = new CalendarHostView(layout, R.id.quick_icon_layout);
        components.put(R.id.quick_icon_layout, contentLayout);

        CalendarHost listView = new ListHost(layout, R.id.quick_list);
        components.put(R.id.quick_list, listView);

        CalendarHost emptyView = new EmptyStateHost(layout, R.id.refresh_btn);
        components.put(R.id.refresh_btn, emptyView);

        background.bindBackground(request);
        container.bindSize(request.size, theme, false);

        // Left, right and bottom padding are a fixed 8 dp. The top padding is the theme text size
        // read with argument 8, then passed through dpToPx.
        int paddingPx = IntentLauncher.dpToPx(context, 8.0F);
        int textSpPx = ThemeTextSizes.getSize(theme, 8);
        int textPx = IntentLauncher.dpToPx(context, textSpPx);
        contentLayout.setPadding(paddingPx, textPx, paddingPx, paddingPx);

        // On every render the list is reset to its first row, tagged, and given the refresh button
        // as the empty view shown when the adapter has no rows.
        listView.layout.setScrollPosition(listView.viewId, 0);
        listView.layout.setViewTag(listView.viewId, "quick_start");
        listView.layout.setEmptyView(listView.viewId, emptyView.viewId);
        RenderedWidget listLayout = listView.layout;
        int widgetId = listLayout.appWidgetId;
        // When appWidgetId is -1 the notify step is skipped; otherwise the host is asked to reload
        // the list's rows, which calls back into the adapter.
        if (widgetId != -1) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(listLayout.context);
            appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, listView.viewId);
        }

        // In preview the root gets an empty click intent; on the home screen a root tap sends
        // defaultIntent().
        if (isPreview()) {
            Intent emptyIntent = new Intent();
            container.layout.setClickIntent(container.viewId, emptyIntent);
        } else {
            container.setClickIntent(defaultIntent());
        }

        return layout;
    }

    /**
     * Declared as an inner, non-static class so getView can reach the widget's context and pass
     * the widget itself into each row's WidgetLayout.
     */
    public class ListItemsFactory extends ItemAdapter {

        @Override
        public List<QuickItem> loadItems(RenderRequest ctx) {
            ThemeConfig theme = ctx.config;
            // The theme stores item ids as one comma-separated string; for example "3,7" splits
            // into two ids for QuickItemLists.fromIds.
            String[] ids = QuickItemConfig.getItemIds(theme).split(",");
            List<QuickItem> items = QuickItemLists.fromIds(ids);
            // When the lookup yields no items, emptyList() supplies the list to show instead.
            if (items.size() == 0) {
                items = QuickItemLists.emptyList();
            }
            return items;
        }

        @Override
        public RenderedWidget getView(RenderRequest ctx, int position, Object itemData) {
            QuickItem item = (QuickItem) itemData;

            ThemeConfig theme = ctx.config;
            int textColor = ThemeTextColors.getTextColor(ctx);
            // The icon corner radius is a theme size read with argument 4, treated as dp and
            // converted to px.
            int cornerDp = ThemeSizes.getSize(theme, 4);
            int cornerPx = IntentLauncher.dpToPx(ListQuickStartWidget.this.context, cornerDp);

            WidgetLayout layout = new WidgetLayout(ListQuickStartWidget.this, R.layout.appwidget_quick_start_list_item, position);

            Map<Integer, CalendarHost> components = new HashMap<>();

            WeekLayout container = new WeekLayout(layout, R.id.quick_item_layout);
            components.put(R.id.quick_item_layout, container);

            ButtonView icon = new ButtonView(layout, R.id.quick_start_item_icon_img);
            components.put(R.id.quick_start_item_icon_img, icon);

            TextElement name = new TextElement(layout, R.id.quick_start_item_name_tv);
            components.put(R.id.quick_start_item_name_tv, name);

            // Icon background and name text both take the theme text colour, so the whole row
            // follows one colour.
            icon.setBackgroundResource(item.icon);
            icon.setBackgroundColor(textColor);
            icon.setCornerRadius(cornerPx);

            name.setText(item.name);
            name.setTextColor(textColor);
            // The flag is read with true as its argument. When it is false the name is set to GONE
            // rather than INVISIBLE, so it takes no space in the row.
            boolean showName = ThemeFlags.getFlag(ctx.config, true);
            name.setVisibility(showName ? View.VISIBLE : View.GONE);

            Gson gson = new Gson();
            // The whole item is serialised under "data", and onItemClick parses that extra back
            // into a QuickItem. Changing the key or QuickItem's fields therefore affects both
            // sides.
            String itemJson = gson.toJson(item);
            Intent clickIntent = new Intent().putExtra("data", itemJson);
            container.setClickIntent(clickIntent);

            return layout;
        }

    }

}
