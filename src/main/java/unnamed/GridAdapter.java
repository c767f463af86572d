package unnamed;

import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

import java.util.List;

/**
 * A grid of columns x rows cells for a non-collection layout, added with RemoteViews#addView: each
 * item's cell comes from the factory; cells past the items stay blank.
 */
public class GridAdapter<T> extends WidgetLayout {
    /** Draws the cell of one item; null leaves it blank. */
    public interface CellFactory {
        RemoteViews createRemoteViews(int position, Object item);
    }

    public final CellFactory factory;
    public final int columns;
    public final int rows;

    public GridAdapter(AbstractWidget widget, CellFactory factory, int columns, int rows) {
        super(widget, R.layout.grid_adapter);
        this.factory = factory;
        this.columns = columns;
        this.rows = rows;
    }

    public void setItems(List<T> items) {
        removeAllViews(R.id.grid);
        for (int r = 0; r < rows; r++) {
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.grid_adapter_row);
            for (int c = 0; c < columns; c++) {
                int position = r * columns + c;
                RemoteViews cell = position < items.size() ? factory.createRemoteViews(position, items.get(position)) : null;
                row.addView(R.id.grid_row, cell != null ? cell : new RemoteViews(context.getPackageName(), R.layout.grid_adapter_cell));
            }
            addView(R.id.grid, row);
        }
    }
}
