/*
 * Renders a grid of user-chosen quick-launch items and launches an item when its cell is tapped.
 * render reads color, icon alpha, text size, padding, grid size and a comma-separated item list
 * from the config. It then fills a GridContainer row by row, putting a cell from createCell into
 * each slot. Each cell's click intent carries its QuickStartItem under "data", which onClick reads
 * back to launch the item. The preview is a static drawable chosen by night mode.
 */
package com.jalnezo.widget.quick.start;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.HashMap;
import java.util.List;

import unnamed.GridState;
import unnamed.WidgetMeta;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.WeekLayout;
import unnamed.GridQuickStartBinding;
import unnamed.ItemParser;
import unnamed.QuickStartItem;
import unnamed.GridContainer;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import unnamed.ColorHelper;
import unnamed.WidgetFactory;
import unnamed.ColumnCountReader;
import unnamed.IntentLauncher;
import unnamed.WidgetLayout;
import unnamed.RowCountReader;
import unnamed.ItemListReader;
import unnamed.ThemeTextSizes;
import unnamed.ValueUtils;
import unnamed.CalendarHostView;
import unnamed.ThemeTextColors;

@WidgetMeta(
        widgetId = 66,
        widgetName = "一键启动#1",
        widgetDescription = "",
        needWidth = 2,
        needHeight = 2,
        previewWidth = 2,
        previewHeight = 2,
        searchId = 1066
)
@WidgetBinding(GridQuickStartBinding.class)
public class GridQuickStartWidget extends AbstractWidget {

    public GridQuickStartWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Only cell taps are handled; taps on any other view id, such as the root, do nothing
        // here.
        if (viewId == R.id.cell_parent_layout) {
            // createCell stores the item under this key; a missing extra returns early below.
            var data = (QuickStartItem) intent.getParcelableExtra("data");
            if (data == null) {
                return;
            }
            IntentLauncher.launchItem(context, data);
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        // The preview is a fixed image rather than a rendered grid, so it ignores the configured
        // items.
        var view = new ImageView(UsageStatsUtils.getAppContext());
        int resource;
        if (request.nightMode) {
            resource = R.drawable.appwidget_quick_start_preview_grid_night;
        } else {
            resource = R.drawable.appwidget_quick_start_preview_grid;
        }
        view.setImageResource(resource);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        var config = request.config;
        int color = ThemeTextColors.getMode(request);
        // Icon alpha defaults to 255 and is later applied to the icon with setImageAlpha.
        int iconAlpha = ColorHelper.getColor(config, 255);
        int textSize = ValueUtils.getSize(config, 10);
        int paddingDp = ThemeTextSizes.read(config, 2);
        // The padding setting (default 2) goes through IntentLauncher.getAlpha with the context,
        // and the result becomes each icon's offset.
        int padding = IntentLauncher.getAlpha(context, paddingDp);
        int columns = ColumnCountReader.read(config);
        int rows = RowCountReader.read(config);
        // Items are separated by commas; ItemParser turns the pieces into the item list used to
        // fill cells in order.
        String[] objs = ItemListReader.read(config).split(",");
        List<QuickStartItem> items = ItemParser.parse(objs);

        var layout = new WidgetLayout(this, R.layout.appwidget_quick_start_grid);
        HashMap views = new HashMap<>();
        var rootView = new CalendarHostView(layout, R.id.parent_layout);
        views.put(R.id.parent_layout, rootView);
        var bgImgView = new ButtonView(layout, R.id.bg_img);
        views.put(R.id.bg_img, bgImgView);
        var gridView = new CalendarHostView(layout, R.id.content);
        views.put(R.id.content, gridView);

        rootView.bindSize(request.size, config, false);
        bgImgView.bindBackground(request);

        // The shared state is built once and read back from gridLayout.data for every cell.
        var gridLayout = new GridContainer(this, new GridState(this, color, iconAlpha, padding, textSize), columns, rows);
        // running position in the item list across all rows
        int index = 0;
        for (int i = 0; i < gridLayout.rows; i++) {
            // Each row is a horizontal container added to the grid root, and each cell is a
            // vertical container inside it.
            var vLayout = new RenderedWidget(gridLayout.context, R.layout.comm_view_auto_scaling_layout_container_h, -1);
            gridLayout.addView(R.id.view_root, vLayout);
            for (int j = 0; j < gridLayout.columns; j++) {
                var hLayout = new RenderedWidget(gridLayout.context, R.layout.comm_view_auto_scaling_layout_container_v, -1);
                vLayout.addView(R.id.view_root, hLayout);
                // Slots past the end of the list get null. With 4 items in 3x2, slots 4 and 5 stay
                // empty but keep the grid shape. Items past rows times columns are never shown.
                var item = index < items.size() ? items.get(index) : null;
                var cellState = (GridState) gridLayout.data;
                var widget = (GridQuickStartWidget) cellState.widget;
                var layoutCell = widget.createCell(item, cellState.color, cellState.alpha, cellState.padding, cellState.textSize);
                // createCell returns null for an empty slot, so that slot's container stays empty.
                if (layoutCell != null) {
                    hLayout.addView(R.id.view_root, layoutCell);
                }
                index++;
            }
        }
        // The content view is initialized before the finished grid is added to it.
        gridView.init();
        gridView.layout.addView(gridView.viewId, gridLayout);

        // In preview the root gets an empty intent; a placed widget gets defaultIntent().
        if (isPreview()) {
            var intent = new Intent();
            rootView.layout.setClickIntent(rootView.viewId, intent);
        }else {
            rootView.setClickIntent(defaultIntent());
        }

        return layout;
    }

    /**
     * Builds one grid cell with icon, name and tap intent for the item, or returns null when there
     * is no item.
     */
    private RenderedWidget createCell(QuickStartItem item, int textColor, int alpha, int gap, int textSize) {
        if (item == null) {
            return null;
        } else {
            var layout = new WidgetLayout(this, R.layout.appwidget_quick_start_grid_cell);
            HashMap views = new HashMap<>();
            var rootView = new WeekLayout(layout, R.id.cell_parent_layout);
            views.put(R.id.cell_parent_layout, rootView);
            var iconView = new ButtonView(layout, R.id.quick_start_item_icon_img);
            var textView = WidgetFactory.createName(R.id.quick_start_item_icon_img, views, iconView, layout, R.id.quick_start_item_name_tv);
            views.put(R.id.quick_start_item_name_tv, textView);

            iconView.setBackgroundResource(item.icon);
            // OR-ing with 0xFF000000 forces full opacity, so 0x80FFFFFF becomes 0xFFFFFFFF; icon
            // transparency comes only from setImageAlpha on the next line.
            iconView.setBackgroundColor(0xFF000000 | textColor);
            iconView.layout.setInt(iconView.viewId, "setImageAlpha", alpha);
            iconView.setOffset(gap);

            textView.setText(item.name);
            textView.layout.setTextColor(textView.viewId, textColor);
            // Text size is applied in sp units.
            textView.layout.setTextViewTextSize(textView.viewId, TypedValue.COMPLEX_UNIT_SP, textSize);

            // The item travels in the intent so onClick can launch it without looking up the
            // config again.
            var intent = new Intent().putExtra("data", item);
            rootView.setClickIntent(intent);

            return layout;
        }
    }

}
