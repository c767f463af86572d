package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * A grid of rows by columns that fill it evenly: rows of comm_view_auto_scaling_layout_container_h
 * are added to its view_root, cells of comm_view_auto_scaling_layout_container_v to theirs. It
 * fills the view it goes into, a FrameLayout or a LinearLayout.
 */
public class GridContainer extends RenderedWidget {
    public final int columns;
    public final int rows;
    public final Object data;

    public GridContainer(AbstractWidget widget, Object data, int columns, int rows) {
        super(widget, R.layout.comm_view_auto_scaling_layout_container, -1);
        this.data = data;
        this.columns = columns;
        this.rows = rows;
    }
}
