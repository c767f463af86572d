package unnamed;

import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

import java.util.List;

/**
 * A grid whose cells its factory draws from a list of items, in rows from the top left.
 */
public class GridAdapter<T> extends GridContainer {
    /** Draws the cell at position of item (null past the list's end); null leaves the cell empty. */
    public interface CellFactory {
        RemoteViews createRemoteViews(int position, Object item);
    }

    public GridAdapter(AbstractWidget widget, CellFactory factory, int columns, int rows) {
        super(widget, factory, columns, rows);
    }

    public void setData(List<?> items) {
        removeAllViews(R.id.view_root);
        for (int i = 0; i < rows; i++) {
            RenderedWidget row = new RenderedWidget(context, R.layout.comm_view_auto_scaling_layout_container_h, -1);
            addView(R.id.view_root, row);
            for (int j = 0; j < columns; j++) {
                RenderedWidget cell = new RenderedWidget(context, R.layout.comm_view_auto_scaling_layout_container_v, -1);
                row.addView(R.id.view_root, cell);
                int position = i * columns + j;
                RemoteViews view = ((CellFactory) data).createRemoteViews(position, position < items.size() ? items.get(position) : null);
                if (view != null) {
                    cell.addView(R.id.view_root, view);
                }
            }
        }
    }

    public void setItems(List<T> items) {
        setData(items);
    }
}
