/*
 * Builds one cell of the app folder grid per call, as the grid's CellFactory. A cell with an app
 * shows its icon and optional title and gets a click intent carrying its package name as "pkg"; a
 * null item gives an empty cell whose intent has no extras. The padding, colour, size and title
 * flag given to the constructor apply to every cell, and each call reads the item it is handed.
 */
package unnamed;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

import java.util.List;

/**
 * Draws the cells of the grid app folder: an app's icon and title (a tap carries its "pkg"), or
 * an empty cell, whose tap carries none.
 */
public class GridItemProvider implements GridAdapter.CellFactory {
    public final AbstractWidget widget;
    public final List<AppItem> items;
    public final int padding;
    public final int textColor;
    public final int textSize;
    public final boolean showTitle;

    /** padding px around each icon, textSize sp. */
    public GridItemProvider(AbstractWidget widget, List<AppItem> items, int padding, int textColor, int textSize, boolean showTitle) {
        this.widget = widget;
        this.items = items;
        this.padding = padding;
        this.textColor = textColor;
        this.textSize = textSize;
        this.showTitle = showTitle;
    }

    @Override
    public RemoteViews createRemoteViews(int position, Object item) {
        WidgetLayout cell = new WidgetLayout(widget, R.layout.appwidget_quick_start_grid_cell);
        Intent intent = new Intent();
        // The title shows only if showTitle is on and the cell holds an app: showTitle true with a
        // null item still gives GONE.
        cell.setViewVisibility(R.id.quick_start_item_name_tv, showTitle && item != null ? View.VISIBLE : View.GONE);
        if (item != null) {
            // The cast expects the grid to hand AppItems; any other type throws
            // ClassCastException.
            AppItem app = (AppItem) item;
            cell.setImageViewBitmap(R.id.quick_start_item_icon_img, app.icon);
            // The same px padding on all four sides shrinks the icon inside its cell.
            cell.setViewPadding(R.id.quick_start_item_icon_img, padding, padding, padding, padding);
            cell.setTextViewText(R.id.quick_start_item_name_tv, app.title);
            cell.setTextColor(R.id.quick_start_item_name_tv, textColor);
            cell.setTextViewTextSize(R.id.quick_start_item_name_tv, TypedValue.COMPLEX_UNIT_SP, textSize);
            intent.putExtra("pkg", app.packageName);
        }
        // Every cell gets a click intent, empty ones too; only an app cell's intent has the "pkg"
        // extra, so a receiver can tell the two apart.
        cell.setClickIntent(R.id.cell_parent_layout, intent);
        return cell;
    }
}
